import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro de los dialogos de ficheros: muestra las carpetas y los ficheros con una de las
 * extensiones añadidas.
 */
class InsideFileFilter extends FileFilter {

	Vector extensiones = new Vector();
	String descripcion;

	public void addExtension(String extension) {
		extensiones.add(extension);
	}

	public void setDescription(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getDescription() {
		return descripcion;
	}

	public boolean accept(File f) {
		if (f.isDirectory()) return true;
		String nombre = f.getName();
		int punto = nombre.lastIndexOf('.');
		return punto > 0 && extensiones.contains(nombre.substring(punto + 1));
	}
}
