package Util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class utGen {

	/**
	 * Amounts as written in Paraguay, '.' between thousands and ',' before the decimals, whatever
	 * the machine's locale; at most two decimals, without trailing zeros.
	 */
	public String cambDecimal(double numero) {
		return formatear(numero, 2);
	}

	/**
	 * The same as cambDecimal, but the decimals are not cut at two.
	 */
	public String cambDecimalTodos(double numero) {
		// 340 is the largest number of fraction digits DecimalFormat keeps for a double, so
		// nothing is rounded away.
		return formatear(numero, 340);
	}

	private String formatear(double numero, int decimales) {
		DecimalFormatSymbols simbolos = new DecimalFormatSymbols(Locale.ROOT);
		simbolos.setGroupingSeparator('.');
		simbolos.setDecimalSeparator(',');
		// The pattern has no fraction part and the minimum fraction digits stay 0. Whole values
		// print with no comma ("1.500"), and trailing zeros are dropped.
		DecimalFormat formato = new DecimalFormat("#,##0", simbolos);
		formato.setMaximumFractionDigits(decimales);
		return formato.format(numero);
	}

}
