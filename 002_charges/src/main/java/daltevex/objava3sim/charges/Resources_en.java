/*
 * Empty bundle for the en locale; it inherits every entry from Resources.
 */
package daltevex.objava3sim.charges;

class Resources_en extends Resources
{
}
