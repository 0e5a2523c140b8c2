/*
 * Builds JGraph diagrams of the program's model objects and adds each diagram, inside a scroll
 * pane, to the panel passed in. Each public method creates its own model and graph. It inserts
 * pink boxes for the top objects and, in most methods, cyan and green boxes in fixed rows below
 * them. Arrowed edges run from a parent's port to a child's port. Within one call, a single
 * attribute map collects the style map of every inserted cell and is handed to every insert.
 * Several methods store the new cell and port back into the drawn objects' cuadro and puerto
 * fields, so those fields point at the latest drawing.
 */
import org.jgraph.JGraph;
import org.jgraph.graph.ConnectionSet;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Has no fields, so each method works only on its arguments and its own locals.
 */
public class Pintar {

	/**
	 * Draws one Behavior as a pink box with its inagent vector as a row of cyan boxes, each linked
	 * by an arrow. Every element of beha.inagent must be an Inagent or the cast throws. The cell
	 * and port fields of the Behavior and of each Inagent are overwritten with the new cells.
	 */
	public void PintarBehavior(JPanel dibu,Behavior beha){
		GraphModel model = new DefaultGraphModel(); 
        JGraph graph = new JGraph(model); 
        
        graph.setUI(new EditorGraphUI());
        graph.invalidate();
        // Asks the layout cache to select cells as they are inserted, so the whole drawing starts
        // out selected.
        graph.getGraphLayoutCache().setSelectsAllInsertedCells(true);
        
        // Maps each cell to its own style map; it grows with every cell and is passed whole to
        // every insert below.
        Map attributes = new Hashtable();
        
        int w=120,o=80;//Coordenadas iniciales del dibujo
        String sg;
        //Insertamos la Behavior...
	            sg=beha.nombre;
	                beha.cuadro = new DefaultGraphCell(sg);
	                Map sgabtrib = new Hashtable();
	                attributes.put(beha.cuadro, sgabtrib);
	
	                Rectangle helloBounds=
	                    new Rectangle(w,o, 90, 50);
	                // The root box sits at (120,80) and is 90 by 50; the size of 340 by 480 set
	                // just after is stored in the same map alongside these bounds.
	                GraphConstants.setBounds(sgabtrib, helloBounds);
	                GraphConstants.setBackground(sgabtrib, Color.pink);
	                GraphConstants.setOpaque(sgabtrib, true);
	                GraphConstants.setBorderColor(sgabtrib, Color.black);
	                GraphConstants.setSize(sgabtrib,
	                new Dimension(340, 480));
	                
	                // Edges attach to ports rather than cells, so the port must be added to the
	                // cell before any edge refers to it; keeping it on beha lets the loop below
	                // use it as the source.
	                beha.puerto = new DefaultPort();
	                beha.cuadro.add(beha.puerto);
	
	                Object[] celul = {beha.cuadro};
	                // The root is inserted before the loop because every edge in the loop names
	                // beha.puerto as its source.
	                model.insert(celul, attributes, null, null, null);
	      // With an empty inagent vector the loop does not run and only the root box is drawn.
	      Enumeration z=beha.inagent.elements();//Coordenadas para los Inagent
	      int x=30,y=380;
	        while(z.hasMoreElements()){
		      	Inagent ina=(Inagent)z.nextElement();
		      	String sisi=ina.nombre;
		      	ina.cuadro = new DefaultGraphCell(sisi);
	            Map mapeo = new Hashtable();
	            attributes.put(ina.cuadro, mapeo);
	
	            Rectangle hello=
	                new Rectangle(x,y, 60, 30);
	            // Boxes start at x 30 and step by 80 on the row at y 380: 30, 110, 190, and so on,
	            // leaving 20 pixels between 60-wide boxes.
	            x=x+80;//Alejamos el siguiente factor...
	            GraphConstants.setBounds(mapeo, hello);
	            GraphConstants.setBackground(mapeo, Color.cyan);
	            GraphConstants.setOpaque(mapeo, true);
	            GraphConstants.setBorderColor(mapeo, Color.black);
	            
	            ina.puerto = new DefaultPort();
	            ina.cuadro.add(ina.puerto);
	
	            Object[] celula = {ina.cuadro};
	            model.insert(celula, attributes, null, null, null);
	            
	
	            //Ahora insertamos la relación entre la Behavior y el puerto Inagent
	            DefaultEdge cellite = new DefaultEdge(); 
	            // The edge is keyed to the same style map as the Inagent box, so the arrow
	            // settings written next go into the map that also holds that box's bounds and
	            // colours.
	            attributes.put(cellite, mapeo);
	            int arrow = GraphConstants.ARROW_CLASSIC; 
	            GraphConstants.setLineEnd(mapeo, arrow);
	            GraphConstants.setEndFill(mapeo, true);
	            // Source is the Behavior port and target the Inagent port, so the classic arrow at
	            // the line end points at the Inagent.
	            ConnectionSet cs = new ConnectionSet(cellite, beha.puerto,ina.puerto);
	            Object[] cells = {cellite, beha.puerto,ina.puerto};
	            // The edge goes in together with its two ports and the connection set that ties
	            // its ends to them.
	            model.insert(cells, attributes, cs, null, null);
		     
	        }
	     

      JPanel pa=dibu;
      // Adds a new scroll pane without clearing the panel, so calling this again on the same panel
      // places a second graph beside the first.
      pa.add(new JScrollPane(graph));
      pa.setVisible(true);
		
 }
	
	/**
	 * Draws an Mks as a pink box, one cyan box per entry of its level vector on the row at y 200,
	 * and under each level a green row at y 400 for that level's elementos strings. Only the Mks
	 * gets its cuadro and puerto fields set; level and element cells stay local to this call.
	 */
	public void Pintarmks(JPanel dibu,Mks inage){
	GraphModel model = new DefaultGraphModel(); 
    JGraph graph = new JGraph(model); 
    graph.getGraphLayoutCache().setSelectsAllInsertedCells(true);
    graph.setUI(new EditorGraphUI());
    graph.invalidate();
    
    
    Map attributes = new Hashtable();
    
    int w=120,o=80;//Coordenadas iniciales del dibujo
    String sg;
    //Insertamos la Mks...
 
	     sg=inage.nombre;
	         inage.cuadro = new DefaultGraphCell(sg);
	         Map sgabtrib = new Hashtable();
	         attributes.put(inage.cuadro, sgabtrib);
	
	         Rectangle helloBounds=
	             new Rectangle(w,o, 90, 50);
	         GraphConstants.setBounds(sgabtrib, helloBounds);
	         GraphConstants.setBackground(sgabtrib, Color.pink);
	         GraphConstants.setOpaque(sgabtrib, true);
	         GraphConstants.setBorderColor(sgabtrib, Color.black);
	         GraphConstants.setSize(sgabtrib,
	         new Dimension(340, 480));
	         
	         inage.puerto = new DefaultPort();
	         inage.cuadro.add(inage.puerto);
	
	         Object[] celul = {inage.cuadro};
	         model.insert(celul, attributes, null, null, null);
   //Ahora coordenadas para los Level...    
	      Enumeration enumera=inage.level.elements();
	      int contamos=0,num=0;
	      
     while(enumera.hasMoreElements()){
	      	String nomb="Level";
		      		// The label comes from the loop counter, not from the Level object: Level0,
		      		// Level1, and so on, in enumeration order.
		      		nomb=nomb+contamos;
		      		Level nivela=(Level)enumera.nextElement();
			      	DefaultGraphCell cuadrolevel = new DefaultGraphCell(nomb);
		            Map mapa = new Hashtable();
		            attributes.put(cuadrolevel, mapa);
		            Rectangle rectangulo;
		            if(inage.level.size()==0){
		            	rectangulo= new Rectangle(0,200, 70, 30);
		            }else{
		            	
		            	// A level at index contamos goes to x = 80 * (contamos + 1): Level0 at 80,
		            	// Level1 at 160, Level2 at 240. num keeps this x for the level's children.
		            	int reso=contamos+1;
		            	int  diferencia= 80 * reso;
		            	num=0+diferencia;
		            	rectangulo= new Rectangle(num,200, 70, 30);
		            }
		            GraphConstants.setBounds(mapa, rectangulo);
		            GraphConstants.setBackground(mapa, Color.cyan);
		            GraphConstants.setOpaque(mapa, true);
		            GraphConstants.setBorderColor(mapa, Color.black);
		            
		            DefaultPort puertolevel = new DefaultPort();
		            cuadrolevel.add(puertolevel);
		
		            Object[] objeto = {cuadrolevel};
		            model.insert(objeto, attributes, null, null, null);
		            
		            DefaultEdge cellite = new DefaultEdge(); 
		            attributes.put(cellite, mapa);
		            int arrow = GraphConstants.ARROW_CLASSIC; 
		            GraphConstants.setLineEnd(mapa, arrow);
		            GraphConstants.setEndFill(mapa, true);
		            // Each level is connected from the Mks port, with the arrow pointing at the
		            // level.
		            ConnectionSet cs = new ConnectionSet(cellite, inage.puerto,puertolevel);
		            Object[] cells = {cellite, inage.puerto,puertolevel};
		            model.insert(cells, attributes, cs, null, null);
		      //Ahora coordenadas para los elementos del Level...    
		           
		            Enumeration enu=nivela.elementos.elements();
       
       // The children of a level start at that level's x and step by 80. Level0's children sit at
       // 80, 160, 240 and Level1's start at 160, so once a level has two or more elements the rows
       // of consecutive levels share x positions at y 400.
       int plus=num;
		      
       while(enu.hasMoreElements()){
		      		      
		 // Each entry of elementos must be a String, or the cast throws.
		 String elem=(String)enu.nextElement();
		 DefaultGraphCell cuadroelemento = new DefaultGraphCell(elem);
	     Map mapaper = new Hashtable();
	     attributes.put(cuadroelemento,mapaper);
	     Rectangle rec=
	     new Rectangle(plus,400, 60, 30);
	     plus=plus+80;//Alejamos el siguiente factor...
	     GraphConstants.setBounds(mapaper, rec);
	     GraphConstants.setBackground(mapaper, Color.green);
	     GraphConstants.setOpaque(mapaper, true);
	     GraphConstants.setBorderColor(mapaper, Color.black);
	            
	     DefaultPort puertoelemento = new DefaultPort();
	     cuadroelemento.add(puertoelemento);
	
	     Object[] ob1 = {cuadroelemento};
	     model.insert(ob1, attributes, null, null, null);
	     DefaultEdge flecha = new DefaultEdge(); 
	     attributes.put(flecha, mapaper);
	     int fle = GraphConstants.ARROW_CLASSIC; 
	     GraphConstants.setLineEnd(mapaper, fle);
	     GraphConstants.setEndFill(mapaper, true);
	     
	     ConnectionSet conexion = new ConnectionSet(flecha,puertolevel,puertoelemento);
	     Object[] celdas = {flecha,puertolevel,puertoelemento};
	     model.insert(celdas, attributes, conexion, null, null);
	    
     }
   
     // The counter is raised only after the level's children are drawn, so the label and x of a
     // level and the start of its children all use the same index.
     contamos++;
   }

    JPanel pa=dibu;
    pa.add(new JScrollPane(graph));
    pa.setVisible(true);
	
}

	
	/**
	 * Draws an Inagent as a pink box linked to three fixed cyan boxes, Perception, Cognition and
	 * Action, on the row at y 200. Under them, green boxes for the percepcion, cognition and
	 * action vectors share the row at y 400. The cell and port fields of the Inagent and of every
	 * child object are overwritten. An object held in two of these vectors keeps the cell from the
	 * later row.
	 */
	public void Pintarinagent(JPanel dibu,Inagent inage){
		GraphModel model = new DefaultGraphModel(); 
	    JGraph graph = new JGraph(model); 
	    graph.getGraphLayoutCache().setSelectsAllInsertedCells(true);
	    graph.setUI(new EditorGraphUI());
	    graph.invalidate();
	    
	    
	    Map attributes = new Hashtable();
	    
	    int w=120,o=80;//Coordenadas iniciales del dibujo
	    String sg;
	    //Insertamos el Inagent...
	 
		     sg=inage.nombre;
		         inage.cuadro = new DefaultGraphCell(sg);
		         Map sgabtrib = new Hashtable();
		         attributes.put(inage.cuadro, sgabtrib);
		
		         Rectangle helloBounds=
		             new Rectangle(w,o, 90, 50);
		         GraphConstants.setBounds(sgabtrib, helloBounds);
		         GraphConstants.setBackground(sgabtrib, Color.pink);
		         GraphConstants.setOpaque(sgabtrib, true);
		         GraphConstants.setBorderColor(sgabtrib, Color.black);
		         GraphConstants.setSize(sgabtrib,
		         new Dimension(340, 480));
		         
		         inage.puerto = new DefaultPort();
		         inage.cuadro.add(inage.puerto);
		
		         Object[] celul = {inage.cuadro};
		         model.insert(celul, attributes, null, null, null);
//Ahora coordenadas para las Percepciones...    
	      int x=0,y=400;
		      
			      	// The group boxes are labelled with fixed text, not with data from the
			      	// Inagent, and are drawn even when their vector is empty.
			      	DefaultGraphCell cuadropercepcion = new DefaultGraphCell("Perception");
		            Map mapa = new Hashtable();
		            attributes.put(cuadropercepcion, mapa);
		            Rectangle rectangulo=
		                new Rectangle(15,200, 70, 30);
		            GraphConstants.setBounds(mapa, rectangulo);
		            GraphConstants.setBackground(mapa, Color.cyan);
		            GraphConstants.setOpaque(mapa, true);
		            GraphConstants.setBorderColor(mapa, Color.black);
		            
		            DefaultPort puertopercepcion = new DefaultPort();
		            cuadropercepcion.add(puertopercepcion);
		
		            Object[] objeto = {cuadropercepcion};
		            model.insert(objeto, attributes, null, null, null);
		            
		            DefaultEdge cellite = new DefaultEdge(); 
		            attributes.put(cellite, mapa);
		            int arrow = GraphConstants.ARROW_CLASSIC; 
		            GraphConstants.setLineEnd(mapa, arrow);
		            GraphConstants.setEndFill(mapa, true);
		            ConnectionSet cs = new ConnectionSet(cellite, inage.puerto,puertopercepcion);
		            Object[] cells = {cellite, inage.puerto,puertopercepcion};
		            model.insert(cells, attributes, cs, null, null);
		      //Ahora coordenadas para los elementos de percepcion...    
		      
			           
			       Enumeration enu=inage.percepcion.elements();
	         
	         
	        while(enu.hasMoreElements()){
			      		      
			 			// Perception entries must be Mks; each one's port becomes the target of an
			 			// arrow from the Perception port.
			 			Mks mes=(Mks)enu.nextElement();
			 			String nom=mes.nombre;
					 	mes.cuadro = new DefaultGraphCell(nom);
					    Map mapaper = new Hashtable();
					    attributes.put(mes.cuadro,mapaper);
					    Rectangle rec=
					    new Rectangle(x,y, 60, 30);
					    // Perception children sit at 0, 80, 160, and so on.
					    x=x+80;//Alejamos el siguiente factor...
					    GraphConstants.setBounds(mapaper, rec);
					    GraphConstants.setBackground(mapaper, Color.green);
					    GraphConstants.setOpaque(mapaper, true);
					    GraphConstants.setBorderColor(mapaper, Color.black);
					            
					    mes.puerto = new DefaultPort();
					    mes.cuadro.add(mes.puerto);
					
					    Object[] ob1 = {mes.cuadro};
					    model.insert(ob1, attributes, null, null, null);
					    DefaultEdge flecha = new DefaultEdge(); 
					    attributes.put(flecha, mapaper);
					    int fle = GraphConstants.ARROW_CLASSIC; 
					    GraphConstants.setLineEnd(mapaper, fle);
					    GraphConstants.setEndFill(mapaper, true);
					     
					    ConnectionSet conexion = new ConnectionSet(flecha,puertopercepcion,mes.puerto);
					    Object[] celdas = {flecha,puertopercepcion,mes.puerto};
					    model.insert(celdas, attributes, conexion, null, null);
	        }
	         
	     DefaultGraphCell cuadrocognicion = new DefaultGraphCell("Cognition");
	     Map mapas = new Hashtable();
	     attributes.put(cuadrocognicion, mapas);
	     Rectangle rectangulo2=
	         new Rectangle(190,200, 60, 30);
	     GraphConstants.setBounds(mapas, rectangulo2);
	     GraphConstants.setBackground(mapas, Color.cyan);
	     GraphConstants.setOpaque(mapas, true);
	     GraphConstants.setBorderColor(mapas, Color.black);
	     
	     DefaultPort puertocognicion = new DefaultPort();
	     cuadrocognicion.add(puertocognicion);
	
	     Object[] objeto2 = {cuadrocognicion};
	     model.insert(objeto2, attributes, null, null, null);
	     
	     DefaultEdge cellite2 = new DefaultEdge(); 
	     attributes.put(cellite2, mapas);
	     int arrow2 = GraphConstants.ARROW_CLASSIC; 
	     GraphConstants.setLineEnd(mapas, arrow2);
	     GraphConstants.setEndFill(mapas, true);
	     ConnectionSet cs2 = new ConnectionSet(cellite2, inage.puerto,puertocognicion);
	     Object[] cells2 = {cellite2, inage.puerto,puertocognicion};
	     model.insert(cells2, attributes, cs2, null, null);
		      //Ahora coordenadas para los elementos de cognicion...    
		      
			           
		       Enumeration enu2=inage.cognition.elements();
	      
	        // Cognition children start at 170 and step by 80. With three perception children, the
	        // last one spans 160 to 220 and overlaps the first cognition box at 170.
	        int x2=170;
	         
	         
	        while(enu2.hasMoreElements()){
			      	      
			 			Mks mes2=(Mks)enu2.nextElement();
			 		    String nom2=mes2.nombre;
					 	mes2.cuadro = new DefaultGraphCell(nom2);
					    Map mapaper2 = new Hashtable();
					    attributes.put(mes2.cuadro,mapaper2);
					    Rectangle rec2=
					    new Rectangle(x2,y, 60, 30);
					    x2=x2+80;//Alejamos el siguiente factor...
					    GraphConstants.setBounds(mapaper2, rec2);
					    GraphConstants.setBackground(mapaper2, Color.green);
					    GraphConstants.setOpaque(mapaper2, true);
					    GraphConstants.setBorderColor(mapaper2, Color.black);
					            
					    mes2.puerto = new DefaultPort();
					    mes2.cuadro.add(mes2.puerto);
					
					    Object[] ob2 = {mes2.cuadro};
					    model.insert(ob2, attributes, null, null, null);
					    DefaultEdge flecha2 = new DefaultEdge(); 
					    attributes.put(flecha2, mapaper2);
					    int fle2 = GraphConstants.ARROW_CLASSIC; 
					    GraphConstants.setLineEnd(mapaper2, fle2);
					    GraphConstants.setEndFill(mapaper2, true);
					     
					    // Arrows run from the Cognition port to each cognition entry's port.
					    ConnectionSet conexion2 = new ConnectionSet(flecha2,puertocognicion,mes2.puerto);
					    Object[] celdas2 = {flecha2,puertocognicion,mes2.puerto};
					    model.insert(celdas2, attributes, conexion2, null, null);
	        }
	        
	         DefaultGraphCell cuadroaccion = new DefaultGraphCell("Action");
		     Map mapa3 = new Hashtable();
		     attributes.put(cuadroaccion, mapa3);
		     Rectangle rectangulo3=
		         new Rectangle(300,200, 60, 30);
		     GraphConstants.setBounds(mapa3, rectangulo3);
		     GraphConstants.setBackground(mapa3, Color.cyan);
		     GraphConstants.setOpaque(mapa3, true);
		     GraphConstants.setBorderColor(mapa3, Color.black);
		     
		     DefaultPort puertoaccion = new DefaultPort();
		     cuadroaccion.add(puertoaccion);
		
		     Object[] objeto3 = {cuadroaccion};
		     model.insert(objeto3, attributes, null, null, null);
		     
		     DefaultEdge cellite3 = new DefaultEdge(); 
		     attributes.put(cellite3, mapa3);
		     int arrow3 = GraphConstants.ARROW_CLASSIC; 
		     GraphConstants.setLineEnd(mapa3, arrow3);
		     GraphConstants.setEndFill(mapa3, true);
		     ConnectionSet cs3 = new ConnectionSet(cellite3, inage.puerto,puertoaccion);
		     Object[] cells3 = {cellite3, inage.puerto,puertoaccion};
		     model.insert(cells3, attributes, cs3, null, null);
		     Enumeration enu3=inage.action.elements();
       
		     // Action children start at 320 and step by 80. Entries here must be Ks rather than
		     // Mks, or the cast throws.
		     int x3=320;
		        while(enu3.hasMoreElements()){
				      	      
				 			Ks mes3=(Ks)enu3.nextElement();
				 		    String nom3=mes3.nombre;
						 	mes3.cuadro = new DefaultGraphCell(nom3);
						    Map mapaper3 = new Hashtable();
						    attributes.put(mes3.cuadro,mapaper3);
						    Rectangle rec3=
						    new Rectangle(x3,y, 60, 30);
						    x3=x3+80;//Alejamos el siguiente factor...
						    GraphConstants.setBounds(mapaper3, rec3);
						    GraphConstants.setBackground(mapaper3, Color.green);
						    GraphConstants.setOpaque(mapaper3, true);
						    GraphConstants.setBorderColor(mapaper3, Color.black);
						            
						    mes3.puerto = new DefaultPort();
						    mes3.cuadro.add(mes3.puerto);
						
						    Object[] ob3 = {mes3.cuadro};
						    model.insert(ob3, attributes, null, null, null);
						    DefaultEdge flecha3 = new DefaultEdge(); 
						    attributes.put(flecha3, mapaper3);
						    int fle3 = GraphConstants.ARROW_CLASSIC; 
						    GraphConstants.setLineEnd(mapaper3, fle3);
						    GraphConstants.setEndFill(mapaper3, true);
						     
						    // Arrows run from the Action port to each action entry's port.
						    ConnectionSet conexion3 = new ConnectionSet(flecha3,puertoaccion,mes3.puerto);
						    Object[] celdas3 = {flecha3,puertoaccion,mes3.puerto};
						    model.insert(celdas3, attributes, conexion3, null, null);
		        }

	    JPanel pa=dibu;
	    pa.add(new JScrollPane(graph));
	    pa.setVisible(true);
		
	}

	

	/**
	 * Draws every Behavior in behavi as a pink box, with no edges between them, and sets each
	 * Behavior's cuadro and puerto to the new cell and port. An empty vector leaves an empty graph
	 * in the panel.
	 */
	public void PintarModelo(JPanel dibu,Vector behavi,Vector relaciones){
		GraphModel model = new DefaultGraphModel(); 
        JGraph graph = new JGraph(model); 
        
        graph.setUI(new EditorGraphUI());
        graph.invalidate();
        graph.getGraphLayoutCache().setSelectsAllInsertedCells(true);
        
        Map attributes = new Hashtable();
        
        int w=50,o=50;//Coordenadas iniciales del dibujo
        String sg;
        //Insertamos la Behavior...
        Enumeration enumBehavior=behavi.elements();
       
        while(enumBehavior.hasMoreElements()){
        	Behavior be=(Behavior)enumBehavior.nextElement();
        	
        	sg=be.nombre;
        be.cuadro = new DefaultGraphCell(sg);
        Map sgabtrib = new Hashtable();
        attributes.put(be.cuadro, sgabtrib);

        Rectangle helloBounds=
            new Rectangle(w,o, 90, 50);
        
        // Each box moves 60 right and 60 down from the one before: (50,50), (110,110), (170,170).
        // Boxes 90 by 50 still overlap a little horizontally but not vertically.
        w=w+60;//Movemos x e y a cada iteración para
        o=o+60;//evitar que las Behavior se sobrepongan
      
        GraphConstants.setBounds(sgabtrib, helloBounds);
        GraphConstants.setBackground(sgabtrib, Color.pink);
        GraphConstants.setOpaque(sgabtrib, true);
        GraphConstants.setBorderColor(sgabtrib, Color.black);
        GraphConstants.setSize(sgabtrib,
        new Dimension(340, 480));
        
        be.puerto = new DefaultPort();
        be.cuadro.add(be.puerto);

        Object[] celul = {be.cuadro};
        model.insert(celul, attributes, null, null, null);
        }

    JPanel pa=dibu;
    pa.add(new JScrollPane(graph));
    pa.setVisible(true);
		
	}
	
}
