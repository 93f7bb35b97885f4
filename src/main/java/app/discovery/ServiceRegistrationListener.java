/*
 * Registration listener that removes its registry entry through NsdRegistry when registration
 * fails. It does the same when the system registers the service under a name other than the one
 * requested, as NSD does after a name conflict. Both unregister callbacks do nothing.
 */
package app.discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

public final class ServiceRegistrationListener implements NsdManager.RegistrationListener {
    public final String registrationKey;

    public final String serviceName;

    public ServiceRegistrationListener(String serviceName, String registrationKey) {
        this.serviceName = serviceName;
        this.registrationKey = registrationKey;
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        NsdRegistry.unregisterService(registrationKey);
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public void onServiceRegistered(NsdServiceInfo serviceInfo) {
        String registeredName = serviceInfo.getServiceName();
        // Example: a service requested as "Printer" but registered as "Printer (2)" is
        // unregistered by registrationKey.
        if (!serviceName.equals(registeredName)) {
            NsdRegistry.unregisterService(registrationKey);
        }
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
    }
}
