/*
 * Sustituto sencillo del mapa (el renderizador real no se reconstruye): solo lo que usa la app.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/** Fragmento del mapa: su vista es la lista de marcadores del GoogleMap. */
public class SupportMapFragment extends Fragment {

	private GoogleMap map;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		map = new GoogleMap(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView vista = new ScrollView(getActivity());
		if (map.markers.getParent() != null)
			((ViewGroup) map.markers.getParent()).removeView(map.markers);
		vista.addView(map.markers);
		return vista;
	}

	public final GoogleMap getMap() {
		return map;
	}
}
