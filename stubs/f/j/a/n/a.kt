// Stand-in for the ad-consent manager's error (see f.j.a.h_2 in ConsentManager.kt).
package f.j.a.n

class a(val message: String)
