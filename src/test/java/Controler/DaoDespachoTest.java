/*
 * Tests DaoDespacho against the live database that Conexion points to, not a mock, so running them
 * deletes rows: every test first truncates the tables it uses, directly or through conDetalles or
 * conCompras, and then seeds its own rows. Rows the DAO does not write, such as purchases, plates
 * and colors, and the change of dp_estado to 1, go in by raw SQL through ejecutar. Each helper
 * opens and closes its own connection, so nothing is shared between steps except what is in the
 * database.
 */
package Controler;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.junit.jupiter.api.Test;

import Model.Despacho_VO;
import Model.Despacho_detalleVO;
import jdbc.Conexion;

class DaoDespachoTest {

	/**
	 * TRUNCATE with CASCADE also empties tables whose rows reference the named ones; the argument
	 * is spliced into the SQL, so it must be a comma-separated list of table names.
	 */
	private static void limpiar(String tablas) throws SQLException {
		try (Connection conn = Conexion.conectar()) {
			conn.createStatement().execute("TRUNCATE " + tablas + " CASCADE");
		}
	}

	/**
	 * Binds each value in order to the 1-based parameters with setObject, so the count must match
	 * the placeholders in sql.
	 */
	private static void ejecutar(String sql, Object... valores) throws SQLException {
		try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < valores.length; i++) {
				ps.setObject(i + 1, valores[i]);
			}
			ps.execute();
		}
	}

	/**
	 * Leaves dp_estado at the int default 0, the active state the reads expect.
	 */
	private static Despacho_VO despacho(String nro, double flete) {
		Despacho_VO d = new Despacho_VO();
		d.setDp_despacho("D-" + nro);
		d.setDp_nrodespacho(nro);
		d.setDp_chofer("Juan");
		d.setDp_fechallegada("2024-03-01");
		d.setDp_cantidad(2);
		d.setDp_flete_total(flete);
		d.setDp_cotizacion(7300.5);
		d.setDp_maquina("PC1");
		d.setDp_usuario(7);
		d.setDp_alfredo(150);
		return d;
	}

	private static int insertar(Despacho_VO d) throws SQLException {
		try (Connection conn = Conexion.conectar()) {
			return DaoDespacho.insertarDepacho(conn, d);
		}
	}

	/**
	 * The price 1234567.891 and fraction 0.123456 let tests see two-decimal rounding in one column
	 * and full decimals in another.
	 */
	private static Despacho_detalleVO detalle(int id, String modelo, String chasis, double valorizacion) {
		Despacho_detalleVO d = new Despacho_detalleVO();
		d.setDd_id_despacho(id);
		d.setDd_modelo(modelo);
		d.setDd_anio("2020");
		d.setDd_color("Blanco");
		d.setDd_chasis_nro(chasis);
		d.setDd_precio_establecido_por_despacho(1234567.891);
		d.setDd_partida_arancelaria(8703.23);
		d.setDd_porcentaje_de_fletes(0.123456);
		d.setDd_valorizacion(valorizacion);
		d.setDd_alfredo(150);
		return d;
	}

	/**
	 * Inserts the header first for its id, then two lines in order, so tests can expect Tucson at
	 * position 1 and Sonata at 2.
	 */
	private static int conDetalles() throws SQLException {
		limpiar("despacho_detalle, despacho");
		int id = insertar(despacho("001", 3000));
		try (Connection conn = Conexion.conectar()) {
			DaoDespacho.insertarDepachoDetalle(conn, detalle(id, "Tucson", "KMH-1", 15000.5));
			DaoDespacho.insertarDepachoDetalle(conn, detalle(id, "Sonata", "KMH-2", 9000));
		}
		return id;
	}

	@Test
	void insertarYBuscarDespacho() throws SQLException {
		limpiar("despacho");
		int id = insertar(despacho("2024-77", 3000.25));
		Despacho_VO leido = DaoDespacho.buscarDespacho(id);
		assertEquals(id, leido.getDp_id());
		assertEquals("2024-77", leido.getDp_nrodespacho());
		assertEquals("2024-03-01", leido.getDp_fechallegada());
		assertEquals(2, leido.getDp_cantidad());
		assertEquals(3000.25, leido.getDp_flete_total());
		assertEquals(7300.5, leido.getDp_cotizacion());
		assertEquals("PC1", leido.getDp_maquina());
		assertEquals(7, leido.getDp_usuario());
		assertEquals(0, leido.getDp_estado());
		assertEquals(150, leido.getDp_alfredo());

		// After this update the row counts as annulled and buscarDespacho is expected to return
		// null for it.
		ejecutar("UPDATE despacho SET dp_estado = 1 WHERE dp_id = ?", id);
		assertNull(DaoDespacho.buscarDespacho(id));
	}

	@Test
	void buscarDespachoDetalle() throws SQLException {
		List<String[]> lineas = DaoDespacho.buscarDespachoDetalle(conDetalles());
		assertEquals(2, lineas.size());
		String[] primera = lineas.get(0);
		assertEquals("1.Tucson", primera[0]);
		assertEquals("2020", primera[1]);
		assertEquals("KMH-1", primera[3]);
		assertEquals("1.234.567,89", primera[4]);
		assertEquals("0,123456", primera[6]);
		assertEquals("15.000,5", primera[7]);
		assertEquals("150", primera[19]);
		assertEquals("2.Sonata", lineas.get(1)[0]);
	}

	@Test
	void listavehiculo() throws SQLException {
		List<String[]> filas = DaoDespacho.listavehiculo(conDetalles());
		assertEquals(2, filas.size());
		assertArrayEquals(new String[] { "1.KMH-1", "8703", "15.000,5", "0.123456" }, filas.get(0));
		assertEquals("2.KMH-2", filas.get(1)[0]);
	}

	@Test
	void modifySoloDespachoActivo() throws SQLException {
		limpiar("despacho");
		int activo = insertar(despacho("A", 100));
		int anulado = insertar(despacho("B", 100));
		ejecutar("UPDATE despacho SET dp_estado = 1 WHERE dp_id = ?", anulado);
		try (Connection conn = Conexion.conectar()) {
			DaoDespacho.modify(conn, despacho("A2", 999), activo);
			// Updating an annulled despacho is expected to change nothing.
			DaoDespacho.modify(conn, despacho("B2", 999), anulado);
		}
		Despacho_VO cambiado = DaoDespacho.buscarDespacho(activo);
		assertEquals("A2", cambiado.getDp_nrodespacho());
		assertEquals(999, cambiado.getDp_flete_total());
		// The annulled row is read with a raw SELECT because buscarDespacho would return null for
		// it; its number must still be B.
		try (Connection conn = Conexion.conectar();
				PreparedStatement ps = conn.prepareStatement("SELECT dp_nrodespacho FROM despacho WHERE dp_id = ?")) {
			ps.setInt(1, anulado);
			ResultSet rs = ps.executeQuery();
			rs.next();
			assertEquals("B", rs.getString(1));
		}
	}

	@Test
	void modifyDetallesPorChasis() throws SQLException {
		int id = conDetalles();
		// Same chassis as the second line, so only that line is overwritten; the Tucson line keeps
		// 15.000,5.
		Despacho_detalleVO nuevo = detalle(id, "Creta", "KMH-2", 20000);
		nuevo.setDd_anio("2021");
		try (Connection conn = Conexion.conectar()) {
			DaoDespacho.modifyDetalles(conn, nuevo, id);
		}
		List<String[]> lineas = DaoDespacho.buscarDespachoDetalle(id);
		assertEquals("1.Tucson", lineas.get(0)[0]);
		assertEquals("15.000,5", lineas.get(0)[7]);
		assertEquals("2.Creta", lineas.get(1)[0]);
		assertEquals("2021", lineas.get(1)[1]);
		assertEquals("20.000", lineas.get(1)[7]);
	}

	/**
	 * Two purchases whose chassis share the KMH-AB prefix, with ids 10 and 11.
	 */
	private static void conCompras() throws SQLException {
		limpiar("listado_compras");
		ejecutar("INSERT INTO listado_compras (id, chasis, modelo, ano, color, tipo, proveedor, chofer, dc_koreano)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?, ?, ?, ?)",
				10, "KMH-AB-123", "Tucson", "2020", "Blanco", "SUV", "Prov1", "Juan", "K1",
				11, "KMH-AB-456", "Sonata", "2019", "Negro", "Sedan", "Prov2", "Pedro", "K2");
	}

	@Test
	void recuperarChasis() throws SQLException {
		conCompras();
		assertArrayEquals(new String[] { "Tucson", "2020", "Blanco", "KMH-AB-123" }, DaoDespacho.recuperarChasis(10));
		// An unknown id gives four nulls, not an exception.
		assertArrayEquals(new String[4], DaoDespacho.recuperarChasis(99));
	}

	@Test
	void recuperarChasisPDF() throws SQLException {
		conCompras();
		// kmhab123 finds KMH-AB-123, so the match is expected to ignore case and hyphens; no match
		// gives an empty string.
		assertEquals("KMH-AB-123", DaoDespacho.recuperarChasisPDF("kmhab123"));
		assertEquals("", DaoDespacho.recuperarChasisPDF("XYZ9"));
	}

	@Test
	void recuperarDatos() throws SQLException {
		conCompras();
		// A case-insensitive partial match returns both rows in id order, with the id as text in
		// slot 6.
		List<String[]> filas = DaoDespacho.recuperarDatos("kmh-ab");
		assertEquals(2, filas.size());
		assertArrayEquals(new String[] { "Tucson", "2020", "Blanco", "SUV", "Prov1", "Juan", "10", "K1" }, filas.get(0));
		assertArrayEquals(new String[] { "Sonata", "2019", "Negro", "Sedan", "Prov2", "Pedro", "11", "K2" }, filas.get(1));
	}

	@Test
	void recuperarIdPdf() throws SQLException {
		limpiar("choferes_chapa");
		ejecutar("INSERT INTO choferes_chapa (ch_id_chofer, ch_camion_chapa, ch_chapa_ciguena) VALUES (?, ?, ?)", 5,
				"AAB 123", "CIG 456");
		// Both plates must match, ignoring case; otherwise the id is 0.
		assertEquals(5, DaoDespacho.recuperarIdPdf("aab 123", "cig 456"));
		assertEquals(0, DaoDespacho.recuperarIdPdf("AAB 123", "CIG 999"));
	}

	@Test
	void validacionDespacho() throws SQLException {
		limpiar("despacho");
		int id = insertar(despacho("2024-55", 100));
		assertTrue(DaoDespacho.ValidacionDespacho("2024-55"));
		ejecutar("UPDATE despacho SET dp_estado = 1 WHERE dp_id = ?", id);
		// Only active despachos count as taken numbers.
		assertFalse(DaoDespacho.ValidacionDespacho("2024-55"));
	}

	@Test
	void colorID() throws SQLException {
		limpiar("color");
		ejecutar("INSERT INTO color (co_cod, co_descripcion) VALUES (?, ?)", 3, "Blanco");
		assertEquals(3, DaoDespacho.colorID("Blanco"));
		// The color lookup is case sensitive and gives 0 when nothing matches.
		assertEquals(0, DaoDespacho.colorID("blanco"));
	}

}
