// Stand-in for the Pollfish surveys SDK's survey description (see com.pollfish.main.PollFish).
package com.pollfish.classes;

public class SurveyInfo {
}
