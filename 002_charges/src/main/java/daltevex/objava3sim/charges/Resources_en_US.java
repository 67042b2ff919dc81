/*
 * Empty bundle for the en_US locale; it inherits every entry from Resources.
 */
package daltevex.objava3sim.charges;

class Resources_en_US extends Resources
{
}
