/*
 * Sustituto sencillo del mapa (el renderizador real no se reconstruye): solo lo que usa la app.
 */
package com.google.android.gms.maps.model;

/**
 * Bounds come from the plain min/max of the included points; an empty build gives infinite corners
 * here, whereas the library throws.
 */
public final class LatLngBounds {

	public final LatLng southwest;
	public final LatLng northeast;

	LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	public static final class Builder {

		private double sur = Double.POSITIVE_INFINITY, norte = Double.NEGATIVE_INFINITY;
		private double oeste = Double.POSITIVE_INFINITY, este = Double.NEGATIVE_INFINITY;

		public Builder include(LatLng point) {
			sur = Math.min(sur, point.latitude);
			norte = Math.max(norte, point.latitude);
			oeste = Math.min(oeste, point.longitude);
			este = Math.max(este, point.longitude);
			return this;
		}

		public LatLngBounds build() {
			return new LatLngBounds(new LatLng(sur, oeste), new LatLng(norte, este));
		}
	}
}
