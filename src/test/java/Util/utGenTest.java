/*
 * Checks the Paraguayan amount formats of utGen while the default locale is US, whose separators
 * are the reverse.
 */
package Util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class utGenTest {

	@Test
	void formatosDeParaguayConCualquierLocale() {
		Locale antes = Locale.getDefault();
		Locale.setDefault(Locale.US);
		try {
			utGen ut = new utGen();
			assertEquals("1.234.567,89", ut.cambDecimal(1234567.891));
			assertEquals("1.500", ut.cambDecimal(1500));
			assertEquals("0", ut.cambDecimal(0));
			assertEquals("0,5", ut.cambDecimal(0.5));
			assertEquals("0,123456", ut.cambDecimalTodos(0.123456));
			assertEquals("2.500,5", ut.cambDecimalTodos(2500.5));
			assertEquals("1.500", ut.cambDecimalTodos(1500));
		} finally {
			// Restoring the default keeps this change from leaking into tests that run later in
			// the same JVM.
			Locale.setDefault(antes);
		}
	}

}
