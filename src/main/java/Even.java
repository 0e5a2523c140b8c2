/*
 * A rule's event: a type and a slot text, which GuardarEven writes as one <event> line with the
 * type as its attribute.
 */
import java.io.FileWriter;

public class Even {

	String tipo;
	String slote;
	
	public Even() {
		}
	
	public void GuardarEven (FileWriter salida){
		try {
			salida.write("<event type=\""+tipo+"\">" + slote + "</event>" + "\n");
		}		
		
		catch (Exception e) {
			System.err.println("Error al escribir: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void cargarEventos (){
		
	}
}
