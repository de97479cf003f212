package zenlera.jhdl.platforms.util.hwi;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

public class HardwareControlServer {
    /** Starts an RMI registry and binds a DummyPlug-backed controller as "control". */
    public static void main(String args[]) {
        try {
            Registry reg = LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
            RemoteHardwareControl rhc = new RemoteHardwareControl(new DummyPlug());
            reg.rebind("control", rhc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
