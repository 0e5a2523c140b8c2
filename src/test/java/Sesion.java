import java.io.File;

import javax.swing.JDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** A test that works the program as a user: started on a new project in carpeta, closed after. */
public abstract class Sesion {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	File carpeta;
	Interfaz interfaz;

	@Before
	public void arrancar() throws Exception {
		carpeta = new File(tmp.getRoot(), "p");
		interfaz = Usuario.arrancar(carpeta);
	}

	@After
	public void cerrar() {
		interfaz.dispose();
	}

	/** Adds an entity through the project tree's popup: Add Element on Entities > carpeta. */
	void anadir(String carpeta, String titulo, String nombre) throws Exception {
		anadir("Entities", carpeta, titulo, nombre);
	}

	/** Adds b1, i1, m1 and k1 through the project tree's popup. */
	void anadirUnoDeCada() throws Exception {
		anadir("Behavior", "Add a new Behavior", "b1");
		anadir("In-agents", "Add a new In-agent", "i1");
		anadir("MKS", "Add a new Mks", "m1");
		anadir("KS", "Add a new Ks", "k1");
	}

	/** Adds an element through Add Element on arriba > carpeta, its dialog titled titulo. */
	void anadir(String arriba, String carpeta, String titulo, String nombre) throws Exception {
		Usuario.menu(interfaz, "Add Element", arriba, carpeta);
		JDialog d = Usuario.dialogo(titulo);
		Usuario.escribir(d, 0, nombre);
		Usuario.aceptar(d, "Accept");
	}
}
