// Stand-in for a library provider interface (G3.a_2): get hands out the held object.
package G3;

public interface a_2
{
	Object get();
}
