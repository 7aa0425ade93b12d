/*
 * Holds the lucky star count that PlateInfo reads from the luckyStar object.
 */
package app.luckywheel.data;

public class LuckyStar {

    public int number;

}
