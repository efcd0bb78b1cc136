/*
 * Sustituto propio de la biblioteca quickscroll, que no se sirve en ningun registro: solo lo que
 * usa la app. Es una barra vertical junto a la lista: al arrastrar sobre ella la lista salta a la
 * fila que queda a la altura del dedo y se muestra el indicador de esa fila.
 */
package com.andraskindler.quickscroll;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

public class QuickScroll extends FrameLayout {

	private ListView list;
	private Scrollable scrollable;
	private TextView indicator;
	private int inactiveColor, activeColor;

	public QuickScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
		indicator = new TextView(context);
		indicator.setGravity(Gravity.CENTER);
		indicator.setVisibility(GONE);
		addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
	}

	/**
	 * @param type y style: tipo de barra y estilo; este sustituto solo tiene uno de cada.
	 */
	public void init(int type, ListView list, Scrollable scrollable, int style) {
		this.list = list;
		this.scrollable = scrollable;
	}

	/** Ancho fijo del indicador, en caracteres. */
	public void setFixedSize(int size) {
		indicator.setEms(size);
	}

	public void setPopupColor(int backgroundColor, int borderColor, int borderWidth, int textColor, float transparency) {
		GradientDrawable fondo = new GradientDrawable();
		fondo.setColor(backgroundColor);
		fondo.setStroke(borderWidth, borderColor);
		indicator.setBackground(fondo);
		indicator.setTextColor(textColor);
		indicator.setAlpha(transparency);
	}

	/**
	 * strokeColor is ignored in this stub, unlike the library, which draws it as the handlebar
	 * border.
	 */
	public void setHandlebarColor(int inactiveColor, int activeColor, int strokeColor) {
		this.inactiveColor = inactiveColor;
		this.activeColor = activeColor;
		setBackgroundColor(inactiveColor);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int filas = list.getAdapter().getCount();
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			indicator.setVisibility(GONE);
			setBackgroundColor(inactiveColor);
			return true;
		}
		if (filas == 0)
			return true;
		int fila = Math.max(0, Math.min(filas - 1, (int) (event.getY() * filas / getHeight())));
		list.setSelection(scrollable.getScrollPosition(fila, 0));
		indicator.setText(scrollable.getIndicatorForPosition(fila, 0));
		indicator.setTranslationY(Math.max(0, Math.min(getHeight() - indicator.getHeight(), event.getY() - indicator.getHeight() / 2)));
		indicator.setVisibility(VISIBLE);
		setBackgroundColor(activeColor);
		return true;
	}
}
