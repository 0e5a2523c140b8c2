public class Relacion {
	/**
	 * Both ends start as new Behavior objects, so neither is null.
	 */
	Behavior beha1=new Behavior();//Relación binaria entre dos Behavior
	Behavior beha2=new Behavior();
}
