/*
 * Plain holder for one check-in list entry's status and prizes.
 */
package app.checkin.model;

import java.util.ArrayList;
import java.util.List;

public class SignInTask {
    public int status;
    public List<Prize> prizes = new ArrayList<Prize>();
}
