/*
 * Represents a possibly negated atom and writes it as an <atom> element holding id, wrapped in
 * <not> when negativo is set; write errors are printed, not thrown.
 */
import java.io.FileWriter;

public class Atomo{
	boolean negativo;
	String id;
	
	public Atomo(){
	
	}

	public void GuardarAtomo(FileWriter salida){		
		try {
     		if (negativo){	
     			salida.write("<not>\n");
     			salida.write("<atom>"+id+"</atom>"+"\n");
     			salida.write("</not>\n");
     		}
     		else{
     			salida.write("<atom>"+id+"</atom>"+"\n");
     		}
     			     			
 		} catch (Exception e) {
     		System.err.println ("Error al escribir: " + e.getMessage());
     		e.printStackTrace();
		}
	}
	
	public void cargarAtomo(){
	}
	
}
