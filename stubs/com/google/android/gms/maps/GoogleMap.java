/*
 * Sustituto sencillo del mapa (el renderizador real no se reconstruye): solo lo que usa la app.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Mapa sin dibujo: cada marcador es una entrada (titulo y snippet) de una lista, y pulsarla es
 * pulsar su ventana de informacion. Un movimiento de camara dura ANIMACION_MS y se avisa al
 * terminar, desde el hilo principal.
 */
public final class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;
	private static final long ANIMACION_MS = 250;

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	final LinearLayout markers;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnInfoWindowClickListener infoWindowListener;
	private OnCameraChangeListener cameraListener;
	private int nextId;

	GoogleMap(Context context) {
		markers = new LinearLayout(context);
		markers.setOrientation(LinearLayout.VERTICAL);
	}

	public final Marker addMarker(MarkerOptions options) {
		final Marker marker = new Marker("m" + nextId++, options.getPosition());
		TextView entrada = new TextView(markers.getContext());
		entrada.setText(options.getTitle() + "\n" + options.getSnippet());
		// A marker without an icon throws here, while the Maps API falls back to the default
		// marker.
		entrada.setCompoundDrawablesWithIntrinsicBounds(options.getIcon().resourceId, 0, 0, 0);
		entrada.setPadding(8, 8, 8, 8);
		entrada.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (infoWindowListener != null)
					infoWindowListener.onInfoWindowClick(marker);
			}
		});
		markers.addView(entrada);
		return marker;
	}

	public final void clear() {
		markers.removeAllViews();
	}

	public final void animateCamera(final CameraUpdate update) {
		handler.postDelayed(new Runnable() {
			public void run() {
				if (cameraListener != null)
					cameraListener.onCameraChange(update.position);
			}
		}, ANIMACION_MS);
	}

	public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowListener = listener;
	}

	public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraListener = listener;
	}

	/** Sin dibujo solo hay un tipo de mapa, el normal. */
	public final void setMapType(int type) {
	}
}
