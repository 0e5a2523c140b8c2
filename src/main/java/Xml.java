/**
 * Values written into the project's XML files: the markup characters become entities, which the
 * DOM parser turns back when the project is opened. A null value is written as "null".
 */
public class Xml {

	static String escapar(Object valor) {
		return String.valueOf(valor).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
