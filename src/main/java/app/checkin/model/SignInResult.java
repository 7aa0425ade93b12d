package app.checkin.model;

import java.util.ArrayList;
import java.util.List;

public class SignInResult {
    public List<Prize> prizes = new ArrayList<Prize>();
    public boolean canSignIn;
    public long remainingTime;

    public SignInResult(boolean canSignIn) {
        this.canSignIn = canSignIn;
    }

}
