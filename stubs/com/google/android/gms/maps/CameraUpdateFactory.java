/*
 * Sustituto sencillo del mapa (el renderizador real no se reconstruye): solo lo que usa la app.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

	public static CameraUpdate newCameraPosition(CameraPosition position) {
		return new CameraUpdate(position);
	}

	/** Centro de los limites, con el zoom al que su anchura ocupa el mapa; sin vista no hay margen. */
	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		LatLng centro = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
				(bounds.southwest.longitude + bounds.northeast.longitude) / 2);
		double ancho = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
		// Padding is ignored here; the Maps API insets the bounds by it.
		return new CameraUpdate(new CameraPosition(centro, (float) (Math.log(360 / ancho) / Math.log(2)), 0, 0));
	}
}
