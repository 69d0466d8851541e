/*
 * Checks the rules the jobs rest on through the same shared window: malformed search addresses
 * start no search, save names the first invalid field and writes nothing, only recognised device
 * names are listed, and a search that finds nothing drops the current selection.
 */
package priroRel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.swing.JButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules and error paths that the jobs rest on.
 */
class RulesTest {
    static Driver d;

    @BeforeAll
    static void start() throws Exception {
        d = Driver.shared();
    }

    @Test
    void searchIgnoresAnAddressThatIsValidIPRefuses() throws Exception {
        d.closePopup();
        // three parts, five parts, a part over 255, a part below 0, a part that is no number
        for (String address : new String[] {"10.89.0", "10.89.0.3.1", "10.89.0.256", "10.89.0.-3", "10.89.0.x3"}) {
            d.type("ipAddrTextField", address);
            d.click("searchIPButton");
            // The change flag staying false shows the address was rejected before any search was
            // queued.
            assertFalse(d.ui.cv.getChangeIPAddr(), address);
        }
        // Gives any search that did start a second to open the popup before the check.
        Thread.sleep(1000);
        assertFalse(d.popupShowing());
    }

    @Test
    void saveNamesTheFirstFailingFieldAndWritesNothing() throws Exception {
        // Read before, to prove afterwards that the failed saves left the device unchanged.
        String address = Driver.ask("10.89.0.2", ":IP:ADDR?");
        String status = Driver.ask("10.89.0.2", ":IP:STATUS?");
        d.search("10.89.0.2");
        d.choose("HCM5 - 1001");
        d.click("staticIPRadio");
        // Each row fixes one more field than the row before, so the message moves from the IP
        // address to subnet to gateway.
        String[][] cases = {
            {"10.89.0", "255.255", "1.2", "Invalid format for IP address."},
            {"10.89.0.44", "255.255", "1.2", "Invalid format for Subnet mask."},
            {"10.89.0.44", "255.255.255.0", "1.2", "Invalid format for Gateway IP address."},
        };
        for (String[] entry : cases) {
            d.type("ipAddrTextBox", entry[0]);
            d.type("subnetTextBox", entry[1]);
            d.type("gatewayTextBox", entry[2]);
            d.save();
            assertEquals(entry[3], d.text("statusLabel"));
        }
        assertEquals(address, Driver.ask("10.89.0.2", ":IP:ADDR?"));
        assertEquals(status, Driver.ask("10.89.0.2", ":IP:STATUS?"));
    }

    @Test
    void onlyKnownDeviceNamesAreListed() throws Exception {
        // One process serves all three loopback devices, each searched by its own address.
        Process devices = Driver.startDevice("127.0.0.4=HCM4-3001", "127.0.0.5=ABC5-3002", "127.0.0.7=HCM7XY-3003");
        try {
            // a name that is not a known device, and an answer without HCM
            d.search("127.0.0.4");
            assertEquals("No Devices", d.<JButton>get("deviceButton1").getText());
            d.search("127.0.0.5");
            assertEquals("No Devices", d.<JButton>get("deviceButton1").getText());
            // up to three trailing letters are dropped before the name is looked up
            d.search("127.0.0.7");
            // The button shows the name as the device sent it, letters included.
            assertEquals("HCM7XY - 3003", d.<JButton>get("deviceButton1").getText());
        } finally {
            devices.destroy();
            devices.waitFor();
        }
    }

    @Test
    void anEmptySearchClearsTheSelectionAndNoDevicesClosesThePopup() throws Exception {
        d.search("10.89.0.2");
        d.choose("HCM5 - 1001");
        d.search("127.0.0.9");
        assertEquals("No Devices", d.<JButton>get("deviceButton1").getText());
        assertFalse(d.<JButton>get("deviceButton2").isVisible());
        assertEquals("No Device Attached", d.text("deviceNameLabel"));
        assertEquals("Fenwick Ethernet Configuration", d.ui.getTitle());
        assertEquals(" ", d.text("ipAddrTextBox"));
        // Pressing the No Devices button closes the popup without selecting anything.
        d.choose("No Devices");
        assertFalse(d.popupShowing());
        assertFalse(d.ui.dt.isValidDevice());
    }
}
