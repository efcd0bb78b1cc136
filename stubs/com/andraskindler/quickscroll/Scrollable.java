/*
 * Sustituto propio de la biblioteca quickscroll, que no se sirve en ningun registro: solo lo que
 * usa la app. El adaptador de la lista da el indicador y la posicion de cada fila.
 */
package com.andraskindler.quickscroll;

public interface Scrollable {

	String getIndicatorForPosition(int childposition, int groupposition);

	int getScrollPosition(int childposition, int groupposition);
}
