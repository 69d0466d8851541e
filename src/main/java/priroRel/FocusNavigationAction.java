package priroRel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves focus along a fixed order: gateway to subnet, IP address to gateway, static button to IP
 * address, DHCP button to the Save button.
 */
class FocusNavigationAction extends AbstractAction {
    FocusNavigationAction(PriroRelUI ui, String name) {
	super(name);
	owner = ui;
    }
    final PriroRelUI owner;

    // Here is the logic to move around the text fields
    @Override
    public void actionPerformed(ActionEvent evt) {
      // A source matching none of the four does nothing.
      if (evt.getSource() == owner.gatewayTextBox)
      {
        PriroRelUI.getSubnetTextBox(owner).requestFocus();
      }
      else if (evt.getSource() == PriroRelUI.getIpAddrTextBox(owner))
      {
        owner.gatewayTextBox.requestFocus();
      }
      else if (evt.getSource() == PriroRelUI.getStaticRadioButton(owner))
      {
        PriroRelUI.getIpAddrTextBox(owner).requestFocus();
      }
      else if (evt.getSource() == PriroRelUI.getDhcpRadioButton(owner))
      {
        PriroRelUI.getSaveButton(owner).requestFocus();
      }
    }
}
