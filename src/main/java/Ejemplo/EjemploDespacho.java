/*
 * Builds one despacho header and two vehicle lines, writes them through DaoDespacho on a single
 * connection, then reads the despacho and its lines back by id and prints them. The header must be
 * inserted first, because the id that insertarDepacho returns is what ties each line to it.
 */
package Ejemplo;

import java.sql.Connection;
import java.sql.SQLException;

import Controler.DaoDespacho;
import Model.Despacho_VO;
import Model.Despacho_detalleVO;
import jdbc.Conexion;

/**
 * Registers one despacho with two vehicles and prints what DaoDespacho reads back.
 */
public class EjemploDespacho {

	public static void main(String[] args) throws SQLException {
		Despacho_VO despacho = new Despacho_VO();
		despacho.setDp_despacho("Despacho de ejemplo");
		despacho.setDp_nrodespacho("24001IC04000123A");
		despacho.setDp_chofer("Juan Benitez");
		despacho.setDp_fechallegada("2024-03-15");
		despacho.setDp_cantidad(2);
		despacho.setDp_flete_total(3200);
		despacho.setDp_cotizacion(7300);
		despacho.setDp_usuario(1);

		int id;
		// The connection is closed when this block ends; the reads below take only the id.
		try (Connection conn = Conexion.conectar()) {
			id = DaoDespacho.insertarDepacho(conn, despacho);
			DaoDespacho.insertarDepachoDetalle(conn, vehiculo(id, "Tucson", "KMHJ381ABKU123456", 15250.75, 0.55));
			DaoDespacho.insertarDepachoDetalle(conn, vehiculo(id, "Sonata", "KMHE341DBJA654321", 12480.5, 0.45));
		}

		System.out.println("Despacho " + DaoDespacho.buscarDespacho(id).getDp_nrodespacho());
		for (String[] linea : DaoDespacho.buscarDespachoDetalle(id)) {
			System.out.println(linea[0] + " chasis " + linea[3] + " precio " + linea[4] + " flete " + linea[6]
					+ " total " + linea[24]);
		}
		for (String[] fila : DaoDespacho.listavehiculo(id)) {
			System.out.println(String.join(" | ", fila));
		}
	}

	private static Despacho_detalleVO vehiculo(int id, String modelo, String chasis, double precio, double flete) {
		Despacho_detalleVO detalle = new Despacho_detalleVO();
		detalle.setDd_id_despacho(id);
		detalle.setDd_modelo(modelo);
		detalle.setDd_anio("2019");
		detalle.setDd_chasis_nro(chasis);
		detalle.setDd_precio_establecido_por_despacho(precio);
		detalle.setDd_partida_arancelaria(8703.23);
		detalle.setDd_porcentaje_de_fletes(flete);
		// Valorization uses the same 7300 given as dp_cotizacion on the header: 15250.75 gives
		// 111,330,475, and the total adds 1,250,000 for 112,580,475.
		detalle.setDd_valorizacion(precio * 7300);
		detalle.setDd_total(precio * 7300 + 1250000);
		return detalle;
	}

}
