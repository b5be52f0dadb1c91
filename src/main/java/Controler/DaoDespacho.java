/*
 * Stores and reads dispatch (despacho) headers and their per-vehicle detail rows through JDBC, and
 * looks up related data in the purchase list, driver plate and color tables. The write methods
 * take a Connection from the caller and pass SQLException up, so the caller decides on commit,
 * rollback and closing. The key returned by insertarDepacho is what detail rows carry in
 * dd_id_despacho, and modifyDetalles later finds those rows again by that id plus the chassis
 * number. The read methods open their own connection with Conexion.conectar and close it through
 * try-with-resources. Most of them catch errors, print the stack trace and return a default value,
 * while buscarDespachoDetalle and listavehiculo throw instead.
 */
package Controler;

import Model.Despacho_VO;
import Model.Despacho_detalleVO;

import Util.utGen;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import jdbc.Conexion;

public class DaoDespacho {

	/**
	 * Binds the 17 placeholders in the same order as the column list, so any column added to the
	 * SQL needs a matching setter at the same index. Returns the generated key read from the first
	 * column of the generated-keys result. It returns 0 when the insert did not affect exactly one
	 * row or the driver gave back no key.
	 */
	public static int insertarDepacho(Connection conn, Despacho_VO despacho) throws SQLException {
		String insert = "INSERT INTO despacho (dp_despacho,dp_nrodespacho,dp_chofer,dp_fechallegada,dp_cantidad,dp_flete_total,dp_cotizacion,dp_gasto_aduana,dp_apertura,dp_honorario_desp,dp_tasa,dp_iva,dp_mades,dp_honorario_aux,dp_maquina,dp_usuario, dp_alfredo )"
				+ "values( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		int retornar = 0;
		// RETURN_GENERATED_KEYS is what makes getGeneratedKeys below return the new row's id;
		// without it the method would not get the key.
		try (PreparedStatement ps = conn.prepareStatement(insert, Statement.RETURN_GENERATED_KEYS)) {

			ps.setString(1, despacho.getDp_despacho());
			ps.setString(2, despacho.getDp_nrodespacho());
			ps.setString(3, despacho.getDp_chofer());
			ps.setString(4, despacho.getDp_fechallegada());
			ps.setInt(5, despacho.getDp_cantidad());
			ps.setDouble(6, despacho.getDp_flete_total());
			ps.setDouble(7, despacho.getDp_cotizacion());
			ps.setDouble(8, despacho.getDp_gasto_aduana());
			ps.setDouble(9, despacho.getDp_apertura());
			ps.setDouble(10, despacho.getDp_honorario_desp());
			ps.setDouble(11, despacho.getDp_tasa());
			ps.setDouble(12, despacho.getDp_iva());
			ps.setDouble(13, despacho.getDp_mades());
			ps.setDouble(14, despacho.getDp_honorario_aux());
			ps.setString(15, despacho.getDp_maquina());
			ps.setInt(16, despacho.getDp_usuario());
			ps.setDouble(17, despacho.getDp_alfredo());
			int row = ps.executeUpdate();
			// The key is read only after a single-row insert, so a 0 return means no usable header
			// id. No detail rows should be linked to that value.
			if (row == 1) {
				try (ResultSet result = ps.getGeneratedKeys()) {

					if (result.next()) {
						retornar = result.getInt(1);
					}
				}
			}

		}
		return retornar;

	}

	/**
	 * Inserts one vehicle line with 29 bound values in column order. dd_id_despacho must be an id
	 * that already exists in despacho, normally the value insertarDepacho returned on the same
	 * connection. Errors are passed up unhandled so the caller can roll back the whole dispatch.
	 */
	public static void insertarDepachoDetalle(Connection conn, Despacho_detalleVO despacho_detalle)
			throws SQLException {
		String insert = "INSERT INTO despacho_detalle (dd_id_despacho,dd_modelo,dd_anio,dd_color,dd_chasis_nro,dd_precio_establecido_por_despacho,dd_partida_arancelaria,dd_porcentaje_de_fletes,dd_valorizacion,dd_flete_de_aduana,dd_seguro,dd_total_suma_pc_de_aduana,dd_cotizacion_de_aduana,dd_costo_de_despacho_gs,dd_gasto_de_aduana,dd_apertura,dd_honorario_de_despachante,dd_tasa_interv_aduanera,dd_iva_y_canon,dd_mades,dd_precio_total,dd_cambio_de_aduana,dd_precio_establecido_por_despacho_us,dd_honorario_de_auxiliar,dd_total,dd_cod,dd_nombre,dd_proveedor, dd_alfredo )"
				+ "values(?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement ps = conn.prepareStatement(insert)) {

			ps.setInt(1, despacho_detalle.getDd_id_despacho());
			ps.setString(2, despacho_detalle.getDd_modelo());
			// The year is written as a string here, while buscarDespachoDetalle reads it back with
			// getInt.
			ps.setString(3, despacho_detalle.getDd_anio());
			ps.setString(4, despacho_detalle.getDd_color());
			ps.setString(5, despacho_detalle.getDd_chasis_nro());
			ps.setDouble(6, despacho_detalle.getDd_precio_establecido_por_despacho());
			// The tariff heading is stored as a double. listavehiculo later truncates it to an int
			// for display.
			ps.setDouble(7, despacho_detalle.getDd_partida_arancelaria());
			ps.setDouble(8, despacho_detalle.getDd_porcentaje_de_fletes());
			ps.setDouble(9, despacho_detalle.getDd_valorizacion());
			ps.setDouble(10, despacho_detalle.getDd_flete_de_aduana());
			ps.setDouble(11, despacho_detalle.getDd_seguro());
			ps.setDouble(12, despacho_detalle.getDd_total_suma_pc_de_aduana());
			ps.setDouble(13, despacho_detalle.getDd_cotizacion_de_aduana());
			ps.setDouble(14, despacho_detalle.getDd_costo_de_despacho_gs());
			ps.setDouble(15, despacho_detalle.getDd_gasto_de_aduana());
			ps.setDouble(16, despacho_detalle.getDd_apertura());
			ps.setDouble(17, despacho_detalle.getDd_honorario_de_despachante());
			ps.setDouble(18, despacho_detalle.getDd_tasa_interv_aduanera());
			ps.setDouble(19, despacho_detalle.getDd_iva_y_canon());
			ps.setDouble(20, despacho_detalle.getDd_mades());
			ps.setDouble(21, despacho_detalle.getDd_precio_total());
			ps.setDouble(22, despacho_detalle.getDd_cambio_de_aduana());
			ps.setDouble(23, despacho_detalle.getDd_precio_establecido_por_despacho_us());
			ps.setDouble(24, despacho_detalle.getDd_honorario_de_auxiliar());
			ps.setDouble(25, despacho_detalle.getDd_total());
			ps.setDouble(26, despacho_detalle.getDd_cod());
			ps.setString(27, despacho_detalle.getDd_nombre());
			ps.setString(28, despacho_detalle.getDd_proveedor());
			ps.setDouble(29, despacho_detalle.getDd_alfredo());
			ps.executeUpdate();

		}

	}

	/**
	 * Always returns a new 4-slot array holding model, year, color and chassis at indexes 0 to 3.
	 * Every slot stays null when no purchase row has that id or when the query fails, so callers
	 * must check for null before using a slot.
	 */
	public static String[] recuperarChasis(int numero) {
		// Inicializar el array de resultados (modelo, año, color, chasis)
		String[] datos = new String[4];
		String sql = "SELECT modelo, ano, color, chasis FROM listado_compras WHERE id = ?";
		try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {

			// Establecer el parámetro de la consulta
			ps.setInt(1, numero);

			// Ejecutar la consulta
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					// Asignar los valores si se encuentra el registro
					datos[0] = rs.getString("modelo"); // Modelo
					datos[1] = rs.getString("ano"); // Año
					datos[2] = rs.getString("color"); // Color
					datos[3] = rs.getString("chasis"); // Chasis
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// Devolver los datos encontrados
		return datos;
	}

	// Busca el chasis comparando sin los guiones guardados en la base
	public static String recuperarChasisPDF(String chasispdf) {
		// Stays as the empty string when nothing matches or the query throws, which is how callers
		// can tell there was no match.
		String chasis = "";
		// Strips hyphens from the stored chassis before comparing, and uses a case-insensitive
		// match wrapped in % wildcards. For example, a stored "AB-12-34" matches the text
		// "ab1234". The value returned is the stored chassis with its hyphens kept.
		String sql = "SELECT chasis FROM listado_compras WHERE REPLACE(chasis, '-', '') ilike ? "; 

		try (Connection conn = Conexion.conectar();
			 PreparedStatement ps = conn.prepareStatement(sql)) {
			ps.setString(1, "%" + chasispdf + "%"); 
			System.out.println("SQL Ejecutada: " + ps.toString());

			try (ResultSet rs = ps.executeQuery()) {
				// Only the first matching row is used. There is no ORDER BY, so when several
				// chassis contain the text, the database decides which one is returned.
				if (rs.next()) {
					chasis = rs.getString("chasis");
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return chasis;
	}

	/**
	 * Finds every purchase row whose chassis contains the given text, ignoring case. Each row's
	 * array order is modelo, anio, color, tipo, proveedor, chofer, id, dc_koreano, which differs
	 * from the SELECT order: the id sits at index 6. The chassis column is read by the query but
	 * is not copied into the array.
	 */
	public static List<String[]> recuperarDatos(String chasis) {
		List<String[]> listaValores = new ArrayList<>();
		String sql = "select id,chasis ,modelo,ano,color,tipo,proveedor,chofer,dc_koreano from listado_compras where chasis ilike ?";
		try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql);) {
			ps.setString(1, "%" + chasis + "%");
			
			System.out.println(sql + chasis);
			try (ResultSet rs = ps.executeQuery();) {
				while (rs.next()) {
					String modelo = rs.getString("modelo");
					String anio = rs.getString("ano");
					String color = rs.getString("color");
					String tipo = rs.getString("tipo");
					String proveedor = rs.getString("proveedor");
					String chofer = rs.getString("chofer");
					String id = rs.getString("id");
					String koreano = rs.getString("dc_koreano");
					String[] fila = { modelo, anio, color, tipo, proveedor, chofer, id, koreano };
					listaValores.add(fila);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listaValores;
	}

	/**
	 * Returns null both when no matching row exists and when the query fails, so callers cannot
	 * tell these two cases apart.
	 */
	public static Despacho_VO buscarDespacho(int id) {
		// Only headers with dp_estado = 0 are returned, so an id whose state is anything else
		// yields null just like a missing id.
		String sql = "SELECT * FROM despacho WHERE dp_estado = 0 AND dp_id=?";
		Despacho_VO despacho = null;
		try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql);) {
			ps.setInt(1, id);
			System.out.println("sql " + sql);
			try (ResultSet rs = ps.executeQuery();) {
				if (rs.next()) {
					despacho = new Despacho_VO();
					despacho.setDp_id(rs.getInt("dp_id"));
					despacho.setDp_despacho(rs.getString("dp_despacho"));
					despacho.setDp_nrodespacho(rs.getString("dp_nrodespacho"));
					despacho.setDp_chofer(rs.getString("dp_chofer"));
					despacho.setDp_fechallegada(rs.getString("dp_fechallegada"));
					despacho.setDp_cantidad(rs.getInt("dp_cantidad"));
					despacho.setDp_flete_total(rs.getDouble("dp_flete_total"));
					despacho.setDp_cotizacion(rs.getDouble("dp_cotizacion"));
					despacho.setDp_gasto_aduana(rs.getDouble("dp_gasto_aduana"));
					despacho.setDp_apertura(rs.getDouble("dp_apertura"));
					despacho.setDp_honorario_desp(rs.getDouble("dp_honorario_desp"));
					despacho.setDp_tasa(rs.getDouble("dp_tasa"));
					despacho.setDp_iva(rs.getDouble("dp_iva"));
					despacho.setDp_mades(rs.getDouble("dp_mades"));
					despacho.setDp_honorario_aux(rs.getDouble("dp_honorario_aux"));
					despacho.setDp_maquina(rs.getString("dp_maquina"));
					despacho.setDp_usuario(rs.getInt("dp_usuario"));
					despacho.setDp_estado(rs.getInt("dp_estado"));
					despacho.setDp_alfredo(rs.getDouble("dp_alfredo"));

				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return despacho;
	}

	/**
	 * A shared static formatter used by buscarDespachoDetalle and listavehiculo. Its methods turn
	 * the double columns into the strings that the display rows hold.
	 */
	public static utGen ut = new utGen();

	/**
	 * Returns one 28-slot string array per detail row, ordered by dd_id, with SQLException passed
	 * up to the caller. The slot layout does not follow the SELECT order. Slots 5, 14, 18, 19, 25,
	 * 26 and 27 hold the raw column text, and most of the other numeric slots go through the
	 * formatter.
	 */
	public static List<String[]> buscarDespachoDetalle(int idDespacho) throws SQLException {

		List<String[]> lista = new ArrayList<>();
		String sql = "select dd_id, dd_id_despacho, dd_modelo, dd_anio, dd_color, dd_chasis_nro, dd_precio_establecido_por_despacho, dd_partida_arancelaria, dd_porcentaje_de_fletes, dd_valorizacion, dd_flete_de_aduana, dd_seguro, dd_total_suma_pc_de_aduana, dd_cotizacion_de_aduana, dd_costo_de_despacho_gs, dd_gasto_de_aduana, dd_apertura, dd_honorario_de_despachante, dd_tasa_interv_aduanera, dd_iva_y_canon, dd_mades, dd_precio_total, dd_cambio_de_aduana, dd_precio_establecido_por_despacho_us, dd_honorario_de_auxiliar, dd_total, dd_cod, dd_nombre, dd_proveedor, dd_alfredo FROM despacho_detalle WHERE dd_id_despacho = ? order by dd_id ";

		try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql);) {

			ps.setInt(1, idDespacho);
			System.out.println("sql " + sql);
			int i = 0;
			try (ResultSet rs = ps.executeQuery();) {

				while (rs.next()) {

					// A 1-based running counter is used as a display prefix, so the first row's
					// slot 0 reads "1.<model>". It is not the database id.
					i++;
					String modelo[] = new String[28];

					modelo[0] = i + "." + rs.getString("dd_modelo");
					// getInt turns a SQL NULL year into 0, so a missing year shows as "0".
					modelo[1] = String.valueOf(rs.getInt("dd_anio"));
					modelo[2] = rs.getString("dd_color");
					modelo[3] = rs.getString("dd_chasis_nro");
					modelo[4] = ut.cambDecimal(rs.getDouble("dd_precio_establecido_por_despacho"));
					modelo[5] = rs.getString("dd_partida_arancelaria");
					// The freight percentage uses cambDecimalTodos rather than cambDecimal, unlike
					// the money columns around it.
					modelo[6] = ut.cambDecimalTodos(rs.getDouble("dd_porcentaje_de_fletes"));
					modelo[7] = ut.cambDecimal(rs.getDouble("dd_valorizacion"));
					modelo[8] = ut.cambDecimal(rs.getDouble("dd_flete_de_aduana"));
					modelo[9] = ut.cambDecimal(rs.getDouble("dd_seguro"));
					modelo[10] = ut.cambDecimal(rs.getDouble("dd_total_suma_pc_de_aduana"));
					modelo[11] = ut.cambDecimal(rs.getDouble("dd_cotizacion_de_aduana"));
					modelo[12] = ut.cambDecimal(rs.getDouble("dd_costo_de_despacho_gs"));
					modelo[13] = ut.cambDecimal(rs.getDouble("dd_gasto_de_aduana"));
					modelo[14] = rs.getString("dd_apertura");
					modelo[15] = ut.cambDecimal(rs.getDouble("dd_honorario_de_despachante"));
					modelo[16] = ut.cambDecimal(rs.getDouble("dd_tasa_interv_aduanera"));
					modelo[17] = ut.cambDecimal(rs.getDouble("dd_iva_y_canon"));
					modelo[18] = rs.getString("dd_mades");
					modelo[19] = rs.getString("dd_alfredo");
					modelo[20] = ut.cambDecimal(rs.getDouble("dd_precio_total"));
					modelo[21] = ut.cambDecimal(rs.getDouble("dd_cambio_de_aduana"));
					modelo[22] = ut.cambDecimal(rs.getDouble("dd_precio_establecido_por_despacho_us"));
					modelo[23] = ut.cambDecimal(rs.getDouble("dd_honorario_de_auxiliar"));
					modelo[24] = ut.cambDecimal(rs.getDouble("dd_total"));
					modelo[25] = rs.getString("dd_cod");
					modelo[26] = rs.getString("dd_nombre");
					modelo[27] = rs.getString("dd_proveedor");

					lista.add(modelo);
				}

			}

		}

		return lista;

	}

	/**
	 * Builds a four-column vehicle list for one dispatch, ordered by dd_id and numbered from 1 in
	 * the first column (for example "1.<chassis>"). SQLException is passed up to the caller.
	 */
	public static List<String[]> listavehiculo(int idDespacho) throws SQLException {
		String sql = "SELECT dd_chasis_nro,dd_partida_arancelaria,dd_valorizacion,dd_porcentaje_de_fletes FROM public.despacho_detalle"
				+ " WHERE dd_id_despacho = ? order by dd_id";

		List<String[]> lista = new ArrayList<>();
		try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql);) {
			ps.setInt(1, idDespacho);
			System.out.println("sql " + sql);
			int i = 0;
			try (ResultSet rs = ps.executeQuery();) {
				while (rs.next()) {
					i++;

					String[] datRow = new String[4];

					datRow[0] = i + "." + rs.getString("dd_chasis_nro");
					// Casting to int drops the fraction, so a stored 8703.9 is shown as "8703".
					datRow[1] = ((int) rs.getDouble("dd_partida_arancelaria")) + "";
					datRow[2] = ut.cambDecimal(rs.getDouble("dd_valorizacion"));
					// The percentage goes through String.valueOf, not the formatter, so 0.25 is
					// shown as "0.25".
					datRow[3] = String.valueOf(rs.getDouble("dd_porcentaje_de_fletes"));
					lista.add(datRow);
				}

			}

		}

		return lista;

	}

	/**
	 * Overwrites all 17 editable header columns of dispatch id. The dp_estado = 0 condition leaves
	 * headers in any other state untouched. The update count is not checked, so an id that matches
	 * nothing passes silently.
	 */
	public static void modify(Connection conn, Despacho_VO despacho, int id) throws SQLException {

		String modify = "UPDATE despacho SET dp_despacho=?, dp_nrodespacho=?, dp_chofer=?, dp_fechallegada=?, dp_cantidad=?, dp_flete_total=?, dp_cotizacion=?, dp_gasto_aduana=?, dp_apertura=?, dp_honorario_desp=?, dp_tasa=?, dp_iva=?, dp_mades=?, dp_honorario_aux=?, dp_maquina=?, dp_usuario=?, dp_alfredo=? WHERE dp_id = ? AND dp_estado=0";

		try (PreparedStatement ps = conn.prepareStatement(modify)) {
			ps.setString(1, despacho.getDp_despacho());
			ps.setString(2, despacho.getDp_nrodespacho());
			ps.setString(3, despacho.getDp_chofer());
			ps.setString(4, despacho.getDp_fechallegada());
			ps.setInt(5, despacho.getDp_cantidad());
			ps.setDouble(6, despacho.getDp_flete_total());
			ps.setDouble(7, despacho.getDp_cotizacion());
			ps.setDouble(8, despacho.getDp_gasto_aduana());
			ps.setDouble(9, despacho.getDp_apertura());
			ps.setDouble(10, despacho.getDp_honorario_desp());
			ps.setDouble(11, despacho.getDp_tasa());
			ps.setDouble(12, despacho.getDp_iva());
			ps.setDouble(13, despacho.getDp_mades());
			ps.setDouble(14, despacho.getDp_honorario_aux());
			ps.setString(15, despacho.getDp_maquina());
			ps.setInt(16, despacho.getDp_usuario());
			ps.setDouble(17, despacho.getDp_alfredo());
			ps.setInt(18, id);
			ps.executeUpdate();
		}

	}

	/**
	 * Updates one vehicle line, found by the dispatch id together with its chassis number, so the
	 * chassis itself cannot be changed here. If no line matches, nothing happens. If the same
	 * chassis appears twice in one dispatch, both lines receive the same values.
	 */
	public static void modifyDetalles(Connection conn, Despacho_detalleVO despacho_detalle, int id)
			throws SQLException {
		String modify = "UPDATE despacho_detalle SET  dd_precio_establecido_por_despacho=?, dd_partida_arancelaria=?, dd_porcentaje_de_fletes=?, dd_valorizacion=?, dd_flete_de_aduana=?, dd_seguro=?, dd_total_suma_pc_de_aduana=?, dd_cotizacion_de_aduana=?, dd_costo_de_despacho_gs=?, dd_gasto_de_aduana=?, dd_apertura=?, dd_honorario_de_despachante=?, dd_tasa_interv_aduanera=?, dd_iva_y_canon=?, dd_mades=?, dd_precio_total=?, dd_cambio_de_aduana=?, dd_precio_establecido_por_despacho_us=?, dd_honorario_de_auxiliar=?, dd_total=?, dd_cod=?, dd_nombre=?, dd_proveedor=?, dd_alfredo=?,dd_modelo=?, dd_anio=?, dd_color=? WHERE dd_id_despacho = ? and dd_chasis_nro = ?";

		try (PreparedStatement ps = conn.prepareStatement(modify)) {

			ps.setDouble(1, despacho_detalle.getDd_precio_establecido_por_despacho());
			ps.setDouble(2, despacho_detalle.getDd_partida_arancelaria());
			ps.setDouble(3, despacho_detalle.getDd_porcentaje_de_fletes());
			ps.setDouble(4, despacho_detalle.getDd_valorizacion());
			ps.setDouble(5, despacho_detalle.getDd_flete_de_aduana());
			ps.setDouble(6, despacho_detalle.getDd_seguro());
			ps.setDouble(7, despacho_detalle.getDd_total_suma_pc_de_aduana());
			ps.setDouble(8, despacho_detalle.getDd_cotizacion_de_aduana());
			ps.setDouble(9, despacho_detalle.getDd_costo_de_despacho_gs());
			ps.setDouble(10, despacho_detalle.getDd_gasto_de_aduana());
			ps.setDouble(11, despacho_detalle.getDd_apertura());
			ps.setDouble(12, despacho_detalle.getDd_honorario_de_despachante());
			ps.setDouble(13, despacho_detalle.getDd_tasa_interv_aduanera());
			ps.setDouble(14, despacho_detalle.getDd_iva_y_canon());
			ps.setDouble(15, despacho_detalle.getDd_mades());
			ps.setDouble(16, despacho_detalle.getDd_precio_total());
			ps.setDouble(17, despacho_detalle.getDd_cambio_de_aduana());
			ps.setDouble(18, despacho_detalle.getDd_precio_establecido_por_despacho_us());
			ps.setDouble(19, despacho_detalle.getDd_honorario_de_auxiliar());
			ps.setDouble(20, despacho_detalle.getDd_total());
			ps.setDouble(21, despacho_detalle.getDd_cod());
			ps.setString(22, despacho_detalle.getDd_nombre());
			ps.setString(23, despacho_detalle.getDd_proveedor());
			ps.setDouble(24, despacho_detalle.getDd_alfredo());
			ps.setString(25, despacho_detalle.getDd_modelo());
			ps.setString(26, despacho_detalle.getDd_anio());
			ps.setString(27, despacho_detalle.getDd_color());
			// The two WHERE values come after the 27 SET values, so placeholder 28 is the dispatch
			// id and placeholder 29 is the chassis.
			ps.setInt(28, id);
			ps.setString(29, despacho_detalle.getDd_chasis_nro());

			ps.executeUpdate();
		}

	}

	/**
	 * Looks up the driver whose truck plate and trailer plate both contain the given texts,
	 * ignoring case. It returns the first row's driver id, or 0 when there is no match or the
	 * query fails.
	 */
	public static int recuperarIdPdf(String camion, String carreta) {
		int id = 0;
		String sql = "SELECT ch_id_chofer FROM choferes_chapa where ch_camion_chapa ilike ? and ch_chapa_ciguena ilike ?";
		try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql);) {
			ps.setString(1, "%" + camion + "%");
			ps.setString(2, "%" + carreta + "%");
			System.out.println("sql " + sql);
			try (ResultSet rs = ps.executeQuery();) {
				if (rs.next()) {
					id = rs.getInt("ch_id_chofer");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * Returns true when any active dispatch number (dp_estado = 0) contains the given text,
	 * ignoring case. The match is by substring, so "123" also matches an existing "A-1234". It
	 * returns false when nothing matches or the query throws.
	 */
	public static boolean ValidacionDespacho(String numeroDespacho) {
		String sql = "SELECT dp_despacho, dp_nrodespacho, dp_estado FROM despacho WHERE dp_estado = 0 AND dp_nrodespacho ILIKE ?";
		boolean valor = false;

		// Inicializar la conexión y el PreparedStatement
		try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {

			ps.setString(1, "%" + numeroDespacho + "%");
			System.out.println("Ejecutando SQL: " + sql);

			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					valor = true;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return valor;
	}

	/**
	 * Unlike the other lookups, this one compares with plain equality, so the description must
	 * match exactly. It returns 0 when no color matches or the query fails.
	 */
	public static int colorID (String descripcion) {
		String sql = "SELECT co_cod FROM color  WHERE co_descripcion = ?";
		int valor = 0;
		try (Connection conn = Conexion.conectar(); PreparedStatement ps = conn.prepareStatement(sql)) {

			ps.setString(1, descripcion);
			System.out.println("Ejecutando SQL: " + sql);

			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					valor = rs.getInt("co_cod");

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return valor;

	}

}
