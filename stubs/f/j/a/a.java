// Stand-in for the ad-consent manager's consent (see h_2 in ConsentManager.kt).
package f.j.a;

public class a {
    /** Whether the consent form is due. */
    public enum c { TRUE, FALSE, UNKNOWN }

    /** The kind of ads the user agreed to. */
    public enum d { PERSONALIZED, NON_PERSONALIZED, UNKNOWN }

    private final d status;

    public a(d status) {
        this.status = status;
    }

    public d c() {
        return status;
    }
}
