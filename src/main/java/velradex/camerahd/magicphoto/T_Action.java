/*
 * Pairs an int Type code with a float Value as a plain data holder.
 */
package velradex.camerahd.magicphoto;

class T_Action
{
	int Type;
	float Value;
}
