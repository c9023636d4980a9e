// Stand-in for the Pollfish surveys SDK's listener (see com.pollfish.main.PollFish).
package com.pollfish.interfaces;

import com.pollfish.classes.SurveyInfo;

public interface PollfishCompletedSurveyListener {
    void onPollfishSurveyCompleted(SurveyInfo survey);
}
