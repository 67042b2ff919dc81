/*
 * Russian-Russia locale bundle that inherits every entry from the Russian bundle unchanged.
 */
package daltevex.objava3sim.charges;

class Resources_ru_RU extends Resources_ru {
}
