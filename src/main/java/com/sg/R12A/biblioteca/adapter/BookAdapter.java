package com.sg.R12A.biblioteca.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.andraskindler.quickscroll.Scrollable;
import com.sg.R12A.biblioteca.R;
import com.sg.R12A.biblioteca.model.BookModel;

import java.util.List;

/**
 * Clase que gestiona el adaptador de libros, siendo estos los correspondientes al objeto BookModel.
 *
 */
public class BookAdapter extends ArrayAdapter<BookModel> implements Scrollable{

	// Instancia del contexto
	private Context context;
	
	// Lista de libros a mostrar
	private List<BookModel> objectBooks;
	
	/**
	 * Constructor de la clase
	 * @param context Contexto actual de la aplicacion
	 * @param textViewResourceId Id del text view donde se cargara la informacion
	 * @param objectBooks Lista de objetos a mostrar con el adaptador.
	 */
	public BookAdapter(Context context, int textViewResourceId,  List<BookModel> objectBooks) {
		super(context, textViewResourceId, objectBooks);
		
		this.context = context;
		this.objectBooks = objectBooks;
	}

	public int getCount() {
		return objectBooks.size();
		
	}

	public long getItemId(int pos) {
		return pos;
	}
	
	public View getView(int position, View view, ViewGroup parent) {
		
		// Se crea el objeto a partir del objeto
		BookModel item = objectBooks.get(position);
		
		// Fila donde se contiene el layout del book_detail_row.xml
		if (view == null) {

			LayoutInflater vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// Inflating with a null parent ignores the row's root layout parameters; the view is
			// reused when the list passes it back, so every field below must be reset on each
			// call.
			view = vi.inflate(R.layout.book_detail_row, null);

		}

		// Se rellena el titulo dentro del TextView
		TextView textviewTittle = (TextView) view.findViewById(R.id.title);
		textviewTittle.setText(item.getTitulo());
		
		// Se rellena el tamanyo del libro dentro del TextView
		TextView textviewTamanio = (TextView) view.findViewById(R.id.tamanio);
		textviewTamanio.setText("Tamaño: "+item.getTamanyo());
				
		// Se rellena las paginas del libro dentro del TextView
		TextView textviewPags = (TextView) view.findViewById(R.id.pags);
		// Each row reads the same list the adapter was built with, so getCount and getView stay
		// consistent only while that list is not replaced.
		textviewPags.setText("Páginas: "+item.getPaginas());		

		// Se bindea la imagen correspondiente al objeto a partir del objeto
		ImageView imageNew = (ImageView) view.findViewById(R.id.imageViewNew);
		
		// Se limpia el text (imagen)
		String imagen = item.getImagen().replace(" ", "");
		// Se quita la extensión (.gif .jpg)
		imagen = imagen.substring(0,imagen.trim().length()-4);
		
		// Se introduce en el ImageView la imagen a partir de su nombre como recurso drawable
		imageNew.setImageResource(context.getResources().getIdentifier(imagen,
				  					"drawable",
				  					context.getPackageName()));
		
		// Se obtiene la categoria del elemento (sin uso)
		item.getCategoria();
		
		// getImagen must hold at least four characters after spaces are removed, or substring
		// throws; e.g. "my book.jpg" becomes "mybook".
		return view;
	}

	@Override
	public String getIndicatorForPosition(int childposition, int groupposition) {
		// Quick-scroll indicator comes straight from the item at the child position; group
		// position is ignored because the list is flat.
		return objectBooks.get(childposition).getIndicator();
	}

	@Override
	public int getScrollPosition(int childposition, int groupposition) {
		// In a flat list the scroll position is the child index itself.
		return childposition;
	}
}
