/*
 * A shared ComponentFactory that builds FirebaseInstallations from the container. The FirebaseApp
 * is fetched at creation, while UserAgentPublisher and HeartBeatInfo are handed over as Providers
 * rather than resolved here.
 */
package installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.platforminfo.UserAgentPublisher;

public final class InstallationsComponentFactory implements ComponentFactory {
    public static final InstallationsComponentFactory INSTANCE = new InstallationsComponentFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new FirebaseInstallations(componentContainer.get(FirebaseApp.class), componentContainer.getProvider(UserAgentPublisher.class), componentContainer.getProvider(HeartBeatInfo.class));
    }
}
