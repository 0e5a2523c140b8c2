/*
 * Represents one level: a list of KS references in elementos plus a quality string. cargarlevel
 * fills both from a <level> element, taking the id attribute of each <element> child and the
 * trimmed text of <quality>. GuardarLevel writes elementos unchanged as KS ids. GuardarLevel2
 * treats them as KS names and writes the matching KS ids instead.
 */
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class Level {
  String id;
  Vector elementos;
  String calidad;

  public Level(){
      elementos = new Vector();
  }
  
  /**
   * The level id written is cont, not the id field. Each entry of elementos is written, escaped,
   * as a KS id.
   */
  public void GuardarLevel(FileWriter salida,int cont){
    try {
      salida.write ( "<level id=\""+ cont +"\">"+"\n");
      
      Enumeration le = elementos.elements();
      while (le.hasMoreElements()) {
          final String lev = (String) le.nextElement();
          salida.write ( "<element type =\"ks\" id=\""+ Xml.escapar(lev) +"\"/>"+"\n");
      }
      salida.write ( "<quality>"+Xml.escapar(calidad)+"</quality>"+"\n");
      salida.write("</level>"); 
    } 
    catch (Exception e) { System.err.println("Error al escribir: " + e.getMessage()); e.printStackTrace(); }
  }
  
  /**
   * Here elementos hold KS names. Each name is turned into the id of the KS in ks with that name,
   * the last one if several match, and "null" when none does.
   */
  public void GuardarLevel2(FileWriter salida,int cont,Vector ks){
  try {
      salida.write ( "<level id=\""+ cont +"\">"+"\n");
      final Enumeration le = elementos.elements();
      String ide = null ;

      while (le.hasMoreElements()) {
           final String lev = (String) le.nextElement();
           // Cleared for each element, so a name with no match does not reuse the id found for the
           // one before it.
           ide = null;
              final Enumeration a = ks.elements();
              while (a.hasMoreElements()) {
                  final Ks kas = (Ks) a.nextElement();
                  final String nn = kas.nombre;
                  // For example, elementos ["A"] with a KS named "A" whose id is "2" writes
                  // id="2".
                  if(lev.equals(nn)) ide = kas.id;
              }
           salida.write ( "<element type =\"ks\" id=\""+ Xml.escapar(ide) +"\"/>"+"\n");
      }
      salida.write ( "<quality>"+Xml.escapar(calidad)+"</quality>"+"\n");
      salida.write("</level>"); 
    } 
    catch (Exception e) { System.err.println("Error al escribir: " + e.getMessage()); e.printStackTrace(); }
  }

 public void cargarlevel(Element elementohijo) {

     id = elementohijo.getAttribute("id");
     
       NodeList niveles = elementohijo.getChildNodes();
              
      for(int i = 0; i < niveles.getLength(); i++) {
        
        Node hijoniveles = niveles.item(i);
        
        if (hijoniveles instanceof Element) {
          
          Element hijoni = (Element) hijoniveles;
          
          // For a self-closing <element/> this is null, which the cast lets through. Only the
          // quality branch reads the text node.
          Text nododetexto = (Text) hijoni.getFirstChild();
          
          if (hijoni.getTagName().equals("element")){ 
              String mekeses = hijoni.getAttribute("id");
              elementos.add(mekeses);
          }
          else if (hijoni.getTagName().equals("quality")){
             
             String text = nododetexto.getData().trim();
             calidad = text;
          }
        }
      }
  }
}
