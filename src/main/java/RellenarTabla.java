/*
 * Serves a Swing table whose row and column counts are fixed at construction, filling rows from a
 * vector and giving every column the same name.
 */
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class RellenarTabla extends AbstractTableModel{
    int columnas,filas;
    String valor,nom;
    Vector valores;
    public  RellenarTabla(int c,int f,Vector datos,String nombre){
        columnas=c;
        filas=f;
        nom=nombre;
        valores=datos;
    }
    public int getRowCount(){return filas;}
    public int getColumnCount(){return columnas;}
    /**
     * The column is ignored: row 2 shows element 2 in every column, and rows at or past the
     * vector's size show an empty string.
     */
    public Object getValueAt(int fi,int co){
       String vacio="";
    	int tama=valores.size();
    	if(fi<tama){
	    	Object elemento=valores.elementAt(fi);
	        return elemento; 
	    	}else{
	    	return vacio;
	     	}
   }
    public String getColumnName(int c){
        return nom;
    }
 }
