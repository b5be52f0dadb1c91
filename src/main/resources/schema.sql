-- Tablas de la base despachos que usa DaoDespacho.

CREATE TABLE despacho (
	dp_id serial PRIMARY KEY,
	dp_despacho text,
	dp_nrodespacho text,
	dp_chofer text,
	dp_fechallegada text,
	dp_cantidad integer,
	dp_flete_total double precision,
	dp_cotizacion double precision,
	dp_gasto_aduana double precision,
	dp_apertura double precision,
	dp_honorario_desp double precision,
	dp_tasa double precision,
	dp_iva double precision,
	dp_mades double precision,
	dp_honorario_aux double precision,
	dp_maquina text,
	dp_usuario integer,
	dp_estado integer NOT NULL DEFAULT 0,
	dp_alfredo double precision
);

CREATE TABLE despacho_detalle (
	dd_id serial PRIMARY KEY,
	dd_id_despacho integer REFERENCES despacho (dp_id),
	dd_modelo text,
	dd_anio text,
	dd_color text,
	dd_chasis_nro text,
	dd_precio_establecido_por_despacho double precision,
	dd_partida_arancelaria double precision,
	dd_porcentaje_de_fletes double precision,
	dd_valorizacion double precision,
	dd_flete_de_aduana double precision,
	dd_seguro double precision,
	dd_total_suma_pc_de_aduana double precision,
	dd_cotizacion_de_aduana double precision,
	dd_costo_de_despacho_gs double precision,
	dd_gasto_de_aduana double precision,
	dd_apertura double precision,
	dd_honorario_de_despachante double precision,
	dd_tasa_interv_aduanera double precision,
	dd_iva_y_canon double precision,
	dd_mades double precision,
	dd_precio_total double precision,
	dd_cambio_de_aduana double precision,
	dd_precio_establecido_por_despacho_us double precision,
	dd_honorario_de_auxiliar double precision,
	dd_total double precision,
	dd_cod double precision,
	dd_nombre text,
	dd_proveedor text,
	dd_alfredo double precision
);

CREATE TABLE listado_compras (
	id serial PRIMARY KEY,
	chasis text,
	modelo text,
	ano text,
	color text,
	tipo text,
	proveedor text,
	chofer text,
	dc_koreano text
);

CREATE TABLE choferes_chapa (
	ch_id_chofer integer,
	ch_camion_chapa text,
	ch_chapa_ciguena text
);

CREATE TABLE color (
	co_cod serial PRIMARY KEY,
	co_descripcion text
);
