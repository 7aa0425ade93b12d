/*
 * A shared ComponentFactory that builds a DefaultUserAgentPublisher from the set of LibraryVersion
 * components in the container and the registrar returned by
 * GlobalLibraryVersionRegistrar.getInstance.
 */
package platforminfo;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;

public final class UserAgentComponentFactory implements ComponentFactory {
    public static final UserAgentComponentFactory INSTANCE = new UserAgentComponentFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new DefaultUserAgentPublisher(componentContainer.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
    }
}
