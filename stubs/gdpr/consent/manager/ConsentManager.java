// Stand-in for the consent manager (not served by a registry): no consent is recorded, so ads
// are asked for non-personalized.
package gdpr.consent.manager;

public class ConsentManager {
    private static final ConsentManager INSTANCE = new ConsentManager();

    public static ConsentManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPersonalizedConsent() {
        return false;
    }
}
