package jdbc;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class Conexion {

	/**
	 * Opens a new connection at each call, with the settings of conexion.properties; the caller
	 * closes it.
	 */
	public static Connection conectar() throws SQLException {
		Properties datos = new Properties();
		// The file is read from the classpath root. It must provide the keys url, usuario and
		// clave.
		try (InputStream entrada = Conexion.class.getResourceAsStream("/conexion.properties")) {
			datos.load(entrada);
		} catch (IOException e) {
			// Wrapped so callers only have to handle SQLException.
			throw new SQLException("No se pudo leer conexion.properties", e);
		}
		return DriverManager.getConnection(datos.getProperty("url"), datos.getProperty("usuario"),
				datos.getProperty("clave"));
	}

}
