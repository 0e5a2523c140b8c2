/*
 * Holds one agent's behaviors, in-agents, KS and MKS entries and moves them between memory and
 * XML. Both save methods write an <agent> element with the four vectors in a fixed order
 * (behaviors, in-agents, KS, then MKS) and differ only in which save variant each element uses.
 * cargarAgente fills the vectors from the child elements of an agent node, then swaps name-only
 * references for the loaded objects.
 */
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class Agente{
	String nombre;
	String id;
	int valido;
	/**
	 * The save and load code casts the items of these four vectors to Behavior, Inagent, Ks and
	 * Mks respectively.
	 */
	Vector behavior = new Vector();
	Vector inagent = new Vector();
	Vector ks = new Vector();
	Vector mks = new Vector();
	Slot auxiliar = new Slot();
	Vector vauxiliar = new Vector();

	
	public Agente(){
	
	}
	
	public void GuardarAgente(FileWriter salida){
		try{
			salida.write("<agent>\n");			
				
			Enumeration b = behavior.elements();
			while(b.hasMoreElements()){
				Behavior beha = (Behavior)b.nextElement();
				beha.GuardarBehavior(salida);
			}
			
			Enumeration i = inagent.elements();
			while(i.hasMoreElements()){
				Inagent ina = (Inagent)i.nextElement();
				ina.GuardarInagent(salida);
			}
			
			Enumeration k = ks.elements();
			while(k.hasMoreElements()){
				Ks kas = (Ks)k.nextElement();
				kas.GuardarKs(salida);
			}
			
			// A counter threads through the MKS saves: each call receives the value the previous
			// call returned, starting at zero for this agent.
			int cont = 0;
			
			Enumeration mk = mks.elements();
			while(mk.hasMoreElements()){
				Mks mkes = (Mks)mk.nextElement();
				int contar = mkes.GuardarMks(salida,cont);
				cont = contar;
			}
				
			salida.write("</agent>\n");
		}catch (Exception e) {
		  		System.err.println ("Error al escribir: " + e.getMessage());
		  		e.printStackTrace();
		}
	}
	
	/**
	 * Same layout as GuardarAgente, but behaviors, in-agents and MKS use their second save
	 * variant, and the MKS save also receives this agent's KS vector; KS entries are saved the
	 * same way in both.
	 */
	public void GuardarAgente2(FileWriter salida){
		try{
			salida.write("<agent>\n");			
				
			Enumeration b = behavior.elements();
			while(b.hasMoreElements()){
				Behavior beha = (Behavior)b.nextElement();
				beha.GuardarBehavior2(salida);
			}
			
			Enumeration i = inagent.elements();
			while(i.hasMoreElements()){
				Inagent ina = (Inagent)i.nextElement();
				ina.GuardarInagent2(salida);
			}
			
			Enumeration k = ks.elements();
			while(k.hasMoreElements()){
				Ks kas = (Ks)k.nextElement();
				kas.GuardarKs(salida);
			}
			
			int cont = 0;
			
			Enumeration mk = mks.elements();
			while(mk.hasMoreElements()){
				Mks mkes = (Mks)mk.nextElement();
				int contar = mkes.GuardarMks2(salida,cont,ks);
				cont = contar;
			}
				
			salida.write("</agent>\n");
		}catch (Exception e) {
		  		System.err.println ("Error al escribir: " + e.getMessage());
		  		e.printStackTrace();
		}
	}
	
	public void cargarAgente( NodeList children){	
		for(int i=0; i< children.getLength(); i++){
			Node child = children.item(i);
			// Get element
			if (child instanceof Element) {
				Element childElement = (Element) child;
				// Get the value of the ELEMENT_NODE
				Text textNode = (Text) childElement.getFirstChild();
				String text = textNode.getData().trim();
				if (childElement.getTagName().equals("behavior"))  {
					Behavior bes = new Behavior();
					bes.cargarBehavior(childElement);
					behavior.add(bes);
				}
				else if (childElement.getTagName().equals("in-agent"))  {
					Inagent ina = new Inagent();
					ina.cargarInagent(childElement);
					inagent.add(ina);
				}
				else if (childElement.getTagName().equals("ks"))  {
					Ks kasis = new Ks();
					kasis.cargarKs(childElement);
					ks.add(kasis);
				}
				else if (childElement.getTagName().equals("mks"))  {
					Mks masis = new Mks();
					masis.cargarMks(childElement);
					mks.add(masis);
				}
			}
		}
		// The behaviors' and in-agents' lists were read as entries that carry only a name. Each
		// one is replaced by the loaded element of that name, so a delete or a rename reaches it.
		Inagent buscaina = new Inagent();
		Mks buscamks = new Mks();
		Ks buscaks = new Ks();
		// This runs only after every child has been read, so a reference resolves whatever order
		// the elements have in the file; a null lookup leaves the name-only entry in place.
		for (int b = 0; b < behavior.size(); b++) {
			Vector inas = ((Behavior) behavior.get(b)).inagent;
			for (int j = 0; j < inas.size(); j++) {
				Inagent ina = buscaina.Buscaina(((Inagent) inas.get(j)).nombre, this);
				if (ina != null) inas.set(j, ina);
			}
		}
		for (int n = 0; n < inagent.size(); n++) {
			Inagent ina = (Inagent) inagent.get(n);
			// Perception and cognition both hold MKS references, so one loop relinks both; action
			// entries are KS references and are looked up through Buscaks.
			Vector[] mkses = {ina.percepcion, ina.cognition};
			for (int m = 0; m < mkses.length; m++) {
				for (int j = 0; j < mkses[m].size(); j++) {
					Mks mkes = buscamks.Buscamks(((Mks) mkses[m].get(j)).nombre, this);
					if (mkes != null) mkses[m].set(j, mkes);
				}
			}
			for (int j = 0; j < ina.action.size(); j++) {
				Ks kas = buscaks.Buscaks(((Ks) ina.action.get(j)).nombre, this);
				if (kas != null) ina.action.set(j, kas);
			}
		}
	}
}
