package app.checkin.model;

import java.util.ArrayList;
import java.util.List;

public class SignInResult {
    public List<Prize> prizes = new ArrayList<Prize>();
    /** True when the server answered that today's check-in was already made (status 120101). */
    public boolean repeated;
    public long remainingTime;

    public SignInResult(boolean repeated) {
        this.repeated = repeated;
    }

}
