package com.sg.R12A.biblioteca;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andraskindler.quickscroll.QuickScroll;
import com.sg.R12A.biblioteca.adapter.BookAdapter;
import com.sg.R12A.biblioteca.model.BookModel;
import com.sg.R12A.biblioteca.model.DataBaseModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * La clase BuscadorActivity es la clase que se encarga de gestionar el panel donde se ven 
 * los diferentes libros tras haber seleccionado un tipo de libro específico.
 * Usa el adaptador BookAdapter, los modelos BookModel y DataBaseModel y la clase interna DownloadTask. 
 */
public class BuscadorActivity extends Activity {
	
	//Variables
	private Activity activity;
	private ListView list;
	private BookAdapter adapter;
	private DataBaseModel myDbHelper;
	private List<BookModel> objectBooks = new ArrayList<BookModel>();
	private EditText editText;
	private ImageButton imageButtonContactoBuscador;
	private ImageButton imageButtonIsoverBuscador;
	private TextView textViewLinkIsoverBuscador;
	private ImageButton imageButtonBuscadorVolver;
	Dialog bookDialog = null;
    
	ProgressDialog mProgressDialog; 
	
	/**
	 * onCreate: Carga los libros de la categoría elegida, el buscador y los botones de navegación.
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buscador);
        activity = this;
        myDbHelper = new DataBaseModel(this);
        
        final String categoria;
        // The "opcion" extra must be present. categoria is final so the title and the text watcher
        // both filter by the same category for the whole life of the activity.
        categoria = getIntent().getExtras().getString("opcion");
        
        //TextView con cambio color del titulo
        TextView TV = (TextView)findViewById(R.id.textViewTituloBuscador);
        // The trailing space separates the white title from the yellow category appended after it.
        Spannable word = new SpannableString(getResources().getString(R.string.tituloBuscadorBlanco) +" ");        
        word.setSpan(new ForegroundColorSpan(Color.WHITE), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TV.setText(word);
        
        // The category is shown upper-cased, but the queries still receive categoria exactly as it
        // arrived.
        Spannable wordTwo = new SpannableString(categoria.toUpperCase());        
        wordTwo.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TV.append(wordTwo);
        
        
        list = (ListView) findViewById(R.id.listView);
        
        //Activar el adaptador de libros dependiendo del tipo de libro
        list.setAdapter(null);
        // This must run before the adapter is built. selectAllBooks replaces objectBooks with the
        // list the helper returns instead of filling the existing one.
        selectAllBooks(categoria);
        adapter = new BookAdapter(this, R.layout.activity_buscador, objectBooks);
        list.setAdapter(adapter);
        
        //Campo textEdit donde se mira el tipo y se almacena en el objeto
        editText = (EditText) findViewById(R.id.editText);
        // A text field with this capitalization flag, so typed search text is requested in upper case.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        editText.addTextChangedListener(new TextWatcher() {
			// This runs on every keystroke. It queries the database again and builds a new adapter
			// over the list just returned, because searchSpecificBooks swaps the objectBooks
			// reference; the quick scroll is handed the new adapter too.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//Buscar los libros especificos que contengan los textos escritos
				searchSpecificBooks(categoria, s);
				list.setAdapter(null);
				adapter = new BookAdapter(activity, R.layout.activity_buscador, objectBooks);
        		list.setAdapter(adapter);
        		((QuickScroll) findViewById(R.id.quickscroll)).init(3, list, adapter, 1);
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				//No se hace nada antes de modificar el texto
			}
			
			public void afterTextChanged(Editable s) {
				//No se hace nada despues de haber modificado el texto.				
			}
		});        
        QuickScroll fastTrack = (QuickScroll) findViewById(R.id.quickscroll);
        fastTrack.init(3, list, adapter, 1);
        fastTrack.setFixedSize(2);
        fastTrack.setPopupColor(Color.WHITE, Color.BLACK, 1, Color.BLACK, 1);
        fastTrack.setHandlebarColor(Color.WHITE, Color.WHITE, Color.WHITE);
        
            
        //SELECCIONAR UN ELEMENTO DE LA LISTA, en este caso sera el botón de detallar 
        list.setClickable(true);
        //Cuando se pulsa en alguna parte de la vista del elemento del adaptador
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        		//Coger datos del libro
				BookModel item = objectBooks.get(position);				
				// position indexes objectBooks, which is the same list given to the newest
				// adapter, so a click maps to the book shown.
				showBookDialog(item);
			}
		});
      
        //Botones para navegar entre actividades
        imageButtonContactoBuscador = (ImageButton) findViewById(R.id.imageButtonContactoBuscador);
        imageButtonContactoBuscador.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saltarContacto();
			}
		});
        imageButtonIsoverBuscador = (ImageButton) findViewById(R.id.imageButtonIsoverBuscador);
        imageButtonIsoverBuscador.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saltarIsover();
			}
		});    
        textViewLinkIsoverBuscador = (TextView) findViewById(R.id.textViewLinkIsoverBuscador);
        textViewLinkIsoverBuscador.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse(getResources().getString(R.string.url_isover));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);    
			}
		});
        
        imageButtonBuscadorVolver = (ImageButton) findViewById(R.id.imageButtonBuscadorVolver);
        imageButtonBuscadorVolver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
       
        //Progress Dialog
        mProgressDialog = new ProgressDialog(BuscadorActivity.this); 
        mProgressDialog.setMessage("Descargando fichero ...."); 
        // The dialog stays indeterminate until the first progress update reports a known length.
        mProgressDialog.setIndeterminate(true); 

        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Cancelling the dialog fires the cancel listener set each time a download starts.
        mProgressDialog.setCancelable(true);
        
    }
 
    /**
     * searchSpecificBooks: Hace una consulta a base de datos donde se buscará todo lo que contenga.
     * @param searchType: Este String identificaré el tipo de libro de esta manera solo selecciono los que quiero de todos los libros. 
     * @param searchString: Este String es la cadena completa por la cual voy a buscar todos los libros.
     */
    protected void searchSpecificBooks(String searchType, CharSequence searchString) {
       	// Each query opens and closes the helper, so no database connection is held between
       	// keystrokes.
       	myDbHelper.open();
       	objectBooks.clear();
       	// clear() empties the previous list, then the reference is replaced by the list the helper
       	// returns.
       	objectBooks = myDbHelper.getSpecificBooks(searchType, searchString.toString());
       	myDbHelper.close();
		
	}
    
    /**
     * selectAllBooks: recojo todos los libros de un tipo determinado. 
     * Estos por los objetos "libro" creados en el modelo de "BookModel" y los genero en un ArrayList.
     * @param searchType: Este String identificaré el tipo de libro.
     */
    private void selectAllBooks(String searchType) {
		myDbHelper.open();
		objectBooks.clear();
		objectBooks = myDbHelper.getAllBooks(searchType);
		myDbHelper.close();		
	}

    /**
     * saltarContacto: salta desde la actividad de BuscadorActivity a la actividad de ContactoActivity.
     */
	private void saltarContacto() {
    	Intent intent = new Intent(this, ContactoActivity.class); 
		// REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
		// finish() then drops this screen from the back stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		finish();
	}

    /**
     * saltarIsover: salta desde la actividad de BuscadorActivity a la actividad de IsoverActivity.
     */
	private void saltarIsover() {
    	Intent intent = new Intent(this, IsoverActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		finish();
	}
	  
	/**
	 * showBookDialog: Funcion que muestra los detalles de un libro seleccionado.
	 * @param book: Este es el libro del que se mostrarán los detalles.
	 */
    private void showBookDialog(final BookModel book){
		// A new dialog is built on every click. bookDialog only refers to the latest one, which
		// the back button dismisses.
		bookDialog = new Dialog(this);
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.book_dialog, null, false);
		bookDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		bookDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		//Botones, que leen desde el layout amplio
		final TextView titulo = (TextView) layout.findViewById(R.id.titleBookDetail);
		final TextView tamanio = (TextView) layout.findViewById(R.id.tamanioBookDetail);
		final TextView paginas = (TextView) layout.findViewById(R.id.pagsBookDetail);
		final ImageView imagen = (ImageView) layout.findViewById(R.id.imageViewBookDetail);
		ImageButton buttonVolver = (ImageButton) layout.findViewById(R.id.imageButtonBookDetailVolver);
		ImageButton buttonDescargar = (ImageButton) layout.findViewById(R.id.imageButtonDescargar);
		ImageButton buttonVer = (ImageButton) layout.findViewById(R.id.imageButtonVer);
		
		//Gestion botones
		buttonVolver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				bookDialog.dismiss();
			}
		});
		buttonDescargar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                // execute this when the downloader must be fired
				final DownloadTask downloadTask = new DownloadTask(BuscadorActivity.this);
                // The parameters are positional: index 0 is the URL and index 1 is the title used
                // for the file name.
                downloadTask.execute(book.getURL(), book.getTitulo());
                // The listener is replaced on every download start, so cancelling targets the most
                // recent task.
                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() { 
                    @Override 
                    public void onCancel(DialogInterface dialog) { 
                        downloadTask.cancel(true); 
                    } 
                });
			}
		});
		buttonVer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                String googleDocsUrl = "http://docs.google.com/viewer?url=";
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The book URL is appended to the viewer address and opened by whichever app
                // handles ACTION_VIEW.
                i.setDataAndType(Uri.parse(googleDocsUrl +  book.getURL()), "text/html");
                startActivity(i);
			}
		});
		
		//Cargar los datos en el Dialog
		titulo.setText(book.getTitulo());
		tamanio.setText("Tamaño: "+book.getTamanyo());
		paginas.setText("Páginas: "+book.getPaginas());
		// The drawable name comes from the image file name. Spaces are removed and then the last
		// four characters are cut, e.g. "Libro Uno.jpg" becomes "LibroUno.jpg" and then
		// "LibroUno". A name shorter than four characters makes substring throw.
		String nombreImagen = book.getImagen().replace(" ", "");
		nombreImagen = nombreImagen.substring(0, nombreImagen.trim().length()-4);
		// getIdentifier returns 0 when no drawable has that name.
		imagen.setImageResource(getResources().getIdentifier(nombreImagen, "drawable",getPackageName()));
		
		//Mostrar el Dialog
		bookDialog.setContentView(layout);
		bookDialog.show();
	}
    
    /**
     * Clase interna que gestiona la descarga del archivo con el servidor.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> { 
    	private Context context;
    	private PowerManager.WakeLock mWakeLock;
    	public DownloadTask(Context context) {
    		this.context = context;
    	}
    	@Override 
    	protected String doInBackground(String... sUrl) {
    		InputStream input = null;
    		OutputStream output = null;
    		HttpURLConnection connection = null;
    		try {
    			URL url = new URL(sUrl[0]);
    			String nombre = sUrl[1];
    			// Spaces are removed from the title to form the file name, e.g. "Guia Basica"
    			// gives "GuiaBasica.pdf".
    			nombre = nombre.replace(" ", "");
    			connection = (HttpURLConnection) url.openConnection();
    			connection.connect();
    			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
    				return "Server returned HTTP " + connection.getResponseCode() 
    						+ " " + connection.getResponseMessage();
    			}

    			// This is -1 when the server sends no length, and then no progress is ever
    			// published.
    			int fileLength = connection.getContentLength();
    			// download the file
    			input = connection.getInputStream();
    			File d = new File("/sdcard/BibliotecaIsover/");
    			d.mkdirs();
    			File f = new File(d, nombre + ".pdf");
    			output = new FileOutputStream(f);
    			byte data[] = new byte[4096];
    			int count;
    			long total = 0;
    			while ((count = input.read(data)) != -1) {
    				// Cancellation is checked once per 4096-byte chunk. A cancelled task returns
    				// null and leaves the bytes written so far in the file.
    				if (isCancelled()) {
    					input.close();
    					return null;
    				}
    				total += count;
    				if (fileLength > 0) 
    					publishProgress((int) (total * 100 / fileLength));
    				output.write(data, 0, count);
    			}
    		} catch (Exception e) {
    			return e.toString();
    		} finally {
    			// Streams and the connection are closed on every path, including the early returns
    			// above.
    			try {
    				if (output != null) 
    					output.close();
    				if (input != null) 
    					input.close();
    			} catch (IOException ignored) {
				}
    			if (connection != null) 
    				connection.disconnect();
    		}
    		return null;
    	} 
    	@Override 
    	protected void onPreExecute() { 
    		super.onPreExecute(); 
    		// take CPU lock to prevent CPU from going off if the user presses the power button during download
    		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen is off. It is released in
            // onPostExecute, or in onCancelled when the download is cancelled.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            mProgressDialog.show(); 
    	} 
    	@Override 
    	protected void onProgressUpdate(Integer... progress) {
    		super.onProgressUpdate(progress);
    		// if we get here, length is known, now set indeterminate to false
    		mProgressDialog.setIndeterminate(false); 
    		mProgressDialog.setMax(100);
    		mProgressDialog.setProgress(progress[0]); 
    	} 
    	@Override 
    	protected void onCancelled() { 
    		mWakeLock.release();
    	} 
    	@Override 
    	protected void onPostExecute(String result) { 
    		 // Any non-null result, whether an HTTP status or exception text, shows the same
    		 // failure toast.
    		 mWakeLock.release();
    		 mProgressDialog.dismiss();
            if (result != null) 
               Toast.makeText(context,"La descarga ha fallado. Intentelo de nuevo",Toast.LENGTH_LONG).show();
            else 
               Toast.makeText(context,"Fichero descargado. Se encuentra en la carpeta BibliotecaIsover.",Toast.LENGTH_SHORT).show();
    	} 
    }
}
