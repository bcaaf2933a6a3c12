// Stand-in for a library interface (b2.M_2) whose a_4 hands out the held object.
package b2;

public interface M_2
{
	Object a_4();
}
