// Stand-in for the Pollfish surveys SDK's listener (see com.pollfish.main.PollFish).
package com.pollfish.interfaces;

public interface PollfishUserNotEligibleListener {
    void onUserNotEligible();
}
