/*
 * Shows a Swing window for finding attached devices and for reading and rewriting each one's IP
 * address, subnet mask, gateway and static-or-dynamic mode. Most button and radio handlers run on
 * the event thread and only raise request flags in cv. DeviceThread polls those flags every 500 ms
 * to run searches and fill a 16-button selection popup. CommandThread polls every 20 ms to write
 * settings after Save. Picking a device runs setDeviceName, which connects through jn and loads
 * the device's values into the fields. The threads stay apart through deviceThreadRunning,
 * choosingDevice and commandThreadRunning, and share dt, dl, jn, ct1 and tempSerial with the
 * handlers.
 */
package priroRel;

import priroRel.eobjs.ChangeVariables;
import priroRel.eobjs.ContentTracker;
import priroRel.eobjs.DeviceLocator;
import priroRel.eobjs.DeviceTracker;
import priroRel.eobjs.KBorder;
import priroRel.eobjs.KBorder2;
import priroRel.eobjs.MaxLengthDocument;
import priroRel.eobjs.Options;
import priroRel.eobjs.RoundPain;
import priroRel.eobjs.RoundedButton;
import priroRel.eobjs.UsbJn;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

public class PriroRelUI extends javax.swing.JFrame {
    
    /**
     * Builds the helper objects, lays out every window, then starts the two polling threads. The
     * order matters: dt must exist before DeviceThread's constructor calls dt.getEmptySerial(),
     * and initComponents must finish before either thread can touch a component.
     */
    public PriroRelUI() {
        deviceName="HS3001";
        // Pipe-separated name list handed to each DeviceLocator that is built, here and again in
        // DeviceThread's constructor.
        allDeviceNames="HA7062|HA7402|HCM3|HCM5|HCM7|HCM8|HCM9|HSM18001|HS1011|HS3001|HS3002|HS3008|HS3004|HS0301|HS0302|HS0308|HS0304|HS2001|HS2002|HS2004|HS2008|HS1001|HS1002|HS1004|HS1008|HS4001|HS4002|HS4004|HS4008|HS5001|HS5002|HS5004|HS5008|HS6001|HS6002|HS6004|HS6008|HS3041|HSM1001|HSM2001|HSM3001|HSM4001|HSM6001|HS9001|HS9002|HS9003|HS9004|HS9005|HS9006|HS9007|HS9008|HSX9000|HSX9001|HSX9002|HSX9003|HSX9004|HSX9005|HSX9006|HSX9007|HSX9007";
        
        // Field initializers such as ct1 = null and dl = null ran before this constructor body, so
        // the objects assigned here are the ones that stay.
        ct1=new ContentTracker(deviceName);   
        dl=new DeviceLocator(allDeviceNames);
        dt=new DeviceTracker();
        jn=new UsbJn();
        opt=new Options(deviceName);
        cv=new ChangeVariables();
        // tempSerial starts as the empty serial, which stands for "nothing selected"; DeviceThread
        // compares search results against it to tell whether a selection has vanished.
        tempSerial=dt.getEmptySerial();
        
        // initComponents depends on instance fields declared further down, such as modUpButtonsI
        // and specificFocusAction; Java runs those initializers before this body, so they are
        // already set here.
        initComponents();
      
        // Both flags are cleared before the threads start, so the first device click is accepted
        // and no connection is assumed.
        LocDevProcess=false;
        TCPVALID=false;
        
        
        // DeviceThread reads commandThread in its loop after its first 500 ms sleep, so
        // commandThread must be assigned before then.
        deviceThread = new DeviceThread();
        deviceThread.start();
        // CommandThread's constructor assigns a new ChangeVariables to cv, replacing the one made
        // above; from then on the handlers and both threads raise and read flags on that newer
        // instance.
        commandThread = new CommandThread();
        commandThread.start();
    }
    
    /**
     * Builds the main frame and three more JFrames: the device-selection popup, the IP help window
     * and the connection-error window. None of the extra windows is made visible here;
     * invokeDevicePopup, invokeIPAddrInfoPopup and invokeTCPErrorPopup position and show them
     * later.
     */
    private void initComponents() {
        popupWindow = new JFrame();
        popupPanel = new JPanel();
        deviceButton1 = new RoundedButton("jbutton1");
        deviceButton2 = new RoundedButton("noFactoryButton");
        deviceButton3 = new RoundedButton("jButton3");
        deviceButton4 = new RoundedButton("jButton4");
        deviceButton5 = new RoundedButton("jButton5");
        deviceButton6 = new RoundedButton("jButton6");
        deviceButton7 = new RoundedButton("jButton7");
        deviceButton8 = new RoundedButton("jButton8");
        deviceButton9 = new RoundedButton("jButton9");
        deviceButton10 = new RoundedButton("jButton10");
        deviceButton11 = new RoundedButton("jButton11");
        deviceButton12 = new RoundedButton("jButton12");
        deviceButton13 = new RoundedButton("jButton13");
        deviceButton14 = new RoundedButton("jButton14");
        deviceButton15 = new RoundedButton("jButton15");
        deviceButton16 = new RoundedButton("jButton16");
        enterIPAddrLabel = new JLabel();
        ipAddrPanel = new RoundPain();
        ipAddrTextField = new JTextField();
        IPAddrQuestionButton = new JButton();
        searchIPButton = new JButton();
        IPAddrInfoWindow = new JFrame();
        IPAddrInfoPanel = new JPanel();
        IPAddrInfoLabel = new JLabel();
        tcpErrorWindow = new JFrame();
        tcpErrorPanel = new JPanel();
        tcpErrorLabel = new JLabel();
        IPTypeButtonGroup = new ButtonGroup();
        bgMain = new JPanel();
        ipAddrLabel = new JLabel();
        logoLabel = new JLabel();
        deviceNamePanel = new JPanel();
        deviceNameLabel = new JLabel();
        locateDeviceButton = new JButton();
        selectDeviceLabel = new JLabel();
        staticIPRadio = new JRadioButton();
        dynamicIPRadio = new JRadioButton();
        ipAddrPanel1 = new RoundPain();
        ipAddrTextBox = new JTextField();
        gatewayLabel = new JLabel();
        gatewayPanel = new RoundPain();
        gatewayTextBox = new JTextField();
        subnetLabel = new JLabel();
        subnetPanel = new RoundPain();
        subnetTextBox = new JTextField();
        saveButton = new JButton();
        statusLabel = new JLabel();
        settingsLabel = new JLabel();
        currentIPLabel = new JLabel();
        
        // The 275 by 300 bounds at the origin are only a starting size; invokeDevicePopup moves
        // the window under the locate button before each showing.
        popupWindow.setTitle("Devices");
        popupWindow.setBounds(new Rectangle(0, 0, 275, 300));
        popupWindow.setFont(getMyFont(12f));
        popupWindow.setIconImage(getFDImage());
        // Only losing focus matters here; popupWindowWindowLostFocus then refreshes the main title
        // and name label from dt.
        popupWindow.addWindowFocusListener(new WindowFocusListener() {
            public void windowGainedFocus(WindowEvent evt) {
            }
            public void windowLostFocus(WindowEvent evt) {
                popupWindowWindowLostFocus(evt);
            }
        });
        // Closing the popup with its window control must release DeviceThread, which otherwise
        // keeps skipping its work while choosingDevice is set.
        popupWindow.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                popupWindowWindowClosing(evt);
            }
        });
        
        // All sixteen device buttons get the same white-on-black style and their own
        // ActionHandler; every click reaches handleActionPerformed, which tells the buttons apart
        // by event source.
        popupPanel.setBackground(new Color(0, 0, 0));
        deviceButton1.setBackground(new Color(0, 0, 0));
        deviceButton1.setFont(getMyFont(10f));
        deviceButton1.setForeground(new Color(255, 255, 255));
        // Placeholder text only; DeviceThread overwrites it through setBlankAllDeviceButtons and
        // setOneDeviceButton in the same event-thread task that shows the popup.
        deviceButton1.setText("jButton1");
        deviceButton1.setBorder(null);
        deviceButton1.addActionListener(new ActionHandler(this));
        
        deviceButton2.setBackground(new Color(0, 0, 0));
        deviceButton2.setFont(getMyFont(10f));
        deviceButton2.setForeground(new Color(255, 255, 255));
        deviceButton2.setText("jButton2");
        deviceButton2.setBorder(null);
        deviceButton2.addActionListener(new ActionHandler(this));
        
        deviceButton3.setBackground(new Color(0, 0, 0));
        deviceButton3.setFont(getMyFont(10f));
        deviceButton3.setForeground(new Color(255, 255, 255));
        deviceButton3.setText("jButton3");
        deviceButton3.setBorder(null);
        deviceButton3.addActionListener(new ActionHandler(this));
        
        deviceButton4.setBackground(new Color(0, 0, 0));
        deviceButton4.setFont(getMyFont(10f));
        deviceButton4.setForeground(new Color(255, 255, 255));
        deviceButton4.setText("jButton4");
        deviceButton4.setBorder(null);
        deviceButton4.addActionListener(new ActionHandler(this));
        
        deviceButton5.setBackground(new Color(0, 0, 0));
        deviceButton5.setFont(getMyFont(10f));
        deviceButton5.setForeground(new Color(255, 255, 255));
        deviceButton5.setText("jButton5");
        deviceButton5.setBorder(null);
        deviceButton5.addActionListener(new ActionHandler(this));
        
        deviceButton6.setBackground(new Color(0, 0, 0));
        deviceButton6.setFont(getMyFont(10f));
        deviceButton6.setForeground(new Color(255, 255, 255));
        deviceButton6.setText("jButton6");
        deviceButton6.setBorder(null);
        deviceButton6.addActionListener(new ActionHandler(this));
        
        deviceButton7.setBackground(new Color(0, 0, 0));
        deviceButton7.setFont(getMyFont(10f));
        deviceButton7.setForeground(new Color(255, 255, 255));
        deviceButton7.setText("jButton7");
        deviceButton7.setBorder(null);
        deviceButton7.addActionListener(new ActionHandler(this));
        
        deviceButton8.setBackground(new Color(0, 0, 0));
        deviceButton8.setFont(getMyFont(10f));
        deviceButton8.setForeground(new Color(255, 255, 255));
        deviceButton8.setText("jButton8");
        deviceButton8.setBorder(null);
        deviceButton8.addActionListener(new ActionHandler(this));
        
        deviceButton9.setBackground(new Color(0, 0, 0));
        deviceButton9.setFont(getMyFont(10f));
        deviceButton9.setForeground(new Color(255, 255, 255));
        deviceButton9.setText("jButton9");
        deviceButton9.setBorder(null);
        deviceButton9.addActionListener(new ActionHandler(this));
        
        deviceButton10.setBackground(new Color(0, 0, 0));
        deviceButton10.setFont(getMyFont(10f));
        deviceButton10.setForeground(new Color(255, 255, 255));
        deviceButton10.setText("jButton10");
        deviceButton10.setBorder(null);
        deviceButton10.addActionListener(new ActionHandler(this));
        
        deviceButton11.setBackground(new Color(0, 0, 0));
        deviceButton11.setFont(getMyFont(10f));
        deviceButton11.setForeground(new Color(255, 255, 255));
        deviceButton11.setText("jButton11");
        deviceButton11.setBorder(null);
        deviceButton11.addActionListener(new ActionHandler(this));
        
        deviceButton12.setBackground(new Color(0, 0, 0));
        deviceButton12.setForeground(new Color(255, 255, 255));
        deviceButton12.setText("jButton12");
        deviceButton12.setBorder(null);
        deviceButton12.addActionListener(new ActionHandler(this));
        
        deviceButton13.setBackground(new Color(0, 0, 0));
        deviceButton13.setFont(getMyFont(10f));
        deviceButton13.setForeground(new Color(255, 255, 255));
        deviceButton13.setText("jButton13");
        deviceButton13.setBorder(null);
        deviceButton13.addActionListener(new ActionHandler(this));
        
        deviceButton14.setBackground(new Color(0, 0, 0));
        deviceButton14.setFont(getMyFont(10f));
        deviceButton14.setForeground(new Color(255, 255, 255));
        deviceButton14.setText("jButton14");
        deviceButton14.setBorder(null);
        deviceButton14.addActionListener(new ActionHandler(this));
        
        deviceButton15.setBackground(new Color(0, 0, 0));
        deviceButton15.setFont(getMyFont(10f));
        deviceButton15.setForeground(new Color(255, 255, 255));
        deviceButton15.setText("jButton15");
        deviceButton15.setBorder(null);
        deviceButton15.addActionListener(new ActionHandler(this));
        
        deviceButton16.setBackground(new Color(0, 0, 0));
        deviceButton16.setFont(getMyFont(10f));
        deviceButton16.setForeground(new Color(255, 255, 255));
        deviceButton16.setText("jButton16");
        deviceButton16.setBorder(null);
        deviceButton16.addActionListener(new ActionHandler(this));
        
        enterIPAddrLabel.setBackground(new Color(0, 0, 0));
        enterIPAddrLabel.setFont(getMyFont(12f));
        enterIPAddrLabel.setForeground(new Color(255, 255, 255));
        enterIPAddrLabel.setText("Enter IP Address");
        
        ipAddrPanel.setBackground(new Color(255, 255, 255));
        // This is the popup's manual-address field, separate from ipAddrTextBox on the main
        // window. searchIPButton and DeviceThread read it to choose between a search at one typed
        // address and a general search.
        ipAddrTextField.setFont(getMyFont(12f));
        ipAddrTextField.setBorder(null);
        ipAddrTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                ipAddrTextFieldKeyPressed(evt);
            }
        });
        
        // The text field fills the white rounded panel between standard container gaps, with a
        // preferred width of 89 pixels.
        GroupLayout ipAddrPanelLayout = new GroupLayout(ipAddrPanel);
        ipAddrPanel.setLayout(ipAddrPanelLayout);
        ipAddrPanelLayout.setHorizontalGroup(
                ipAddrPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(ipAddrPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(ipAddrTextField, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
        .addContainerGap())
                );
        ipAddrPanelLayout.setVerticalGroup(
                ipAddrPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(ipAddrTextField)
                );
        
        // Replaces the plain button made earlier with one that carries the up-state question-mark
        // icon; no layout has referred to the field yet, so only this instance ends up in the
        // popup.
        IPAddrQuestionButton = new JButton(createImageIcon("eobjs/images/butt_UP_Q-mark_15x15.png", "XX"));
        IPAddrQuestionButton.setBackground(Color.black);
        IPAddrQuestionButton.setFont(getMyFont(10f));
        IPAddrQuestionButton.setBorder(null);
        // PressReleaseMouseAdapter swaps the icon while the mouse is held; the click itself still
        // arrives separately through ActionHandler.
        IPAddrQuestionButton.addMouseListener(new PressReleaseMouseAdapter(this));
        IPAddrQuestionButton.addActionListener(new ActionHandler(this));
        
        // modUpButtonsI is a field initializer and is already loaded by now; searchIPButton and
        // saveButton share it and its pressed twin modDwnButtonsI.
        searchIPButton.setIcon(modUpButtonsI);
        searchIPButton.setFont(getMyFont(18f));
        searchIPButton.setText("SEARCH");
        searchIPButton.setBorder(null);
        // The text sits over the middle of the icon.
        searchIPButton.setHorizontalTextPosition(SwingConstants.CENTER);
        searchIPButton.addMouseListener(new PressReleaseMouseAdapter(this));
        searchIPButton.addActionListener(new ActionHandler(this));
        // Two columns: buttons 1 to 8 on the left over the IP label, help button and entry field,
        // and buttons 9 to 16 on the right over the SEARCH button.
        GroupLayout popupPanelLayout = new GroupLayout(popupPanel);
        popupPanel.setLayout(popupPanelLayout);
        popupPanelLayout.setHorizontalGroup(
                popupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(popupPanelLayout.createSequentialGroup()
            .addGroup(popupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(popupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(deviceButton8, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)
                    .addComponent(deviceButton2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(deviceButton3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(deviceButton4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(deviceButton5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(deviceButton6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(deviceButton7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(deviceButton1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(ipAddrPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(popupPanelLayout.createSequentialGroup()
                    .addComponent(enterIPAddrLabel, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(IPAddrQuestionButton, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(popupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(popupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(deviceButton16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(deviceButton15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(deviceButton14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(deviceButton13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(deviceButton12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(deviceButton11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(deviceButton10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(deviceButton9, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE))
                .addComponent(searchIPButton, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
            .addContainerGap(31, Short.MAX_VALUE))
                );
        // Rows pair button 1 with 9, 2 with 10 and so on down to 8 with 16, so a list of up to
        // eight devices fills only the left column.
        popupPanelLayout.setVerticalGroup(
                popupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(popupPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(popupPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(deviceButton1)
                .addComponent(deviceButton9))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(popupPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(deviceButton2)
                .addComponent(deviceButton10))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(popupPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(deviceButton3)
                .addComponent(deviceButton11))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(popupPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(deviceButton4)
                .addComponent(deviceButton12))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(popupPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(deviceButton5)
                .addComponent(deviceButton13))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(popupPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(deviceButton6)
                .addComponent(deviceButton14))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(popupPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(deviceButton7)
                .addComponent(deviceButton15))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(popupPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(deviceButton8, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                .addComponent(deviceButton16))
            .addGap(18, 18, 18)
            .addGroup(popupPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(popupPanelLayout.createSequentialGroup()
                    .addGroup(popupPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(enterIPAddrLabel)
                        .addComponent(IPAddrQuestionButton, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                    .addGap(12, 12, 12)
                    .addComponent(ipAddrPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(searchIPButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
            .addContainerGap(68, Short.MAX_VALUE))
                );
        // popupPanel stretches to fill the whole popup content pane in both directions.
        GroupLayout popupWindowLayout = new GroupLayout(popupWindow.getContentPane());
        popupWindow.getContentPane().setLayout(popupWindowLayout);
        popupWindowLayout.setHorizontalGroup(
                popupWindowLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(popupPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        popupWindowLayout.setVerticalGroup(
                popupWindowLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(popupPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        // The help window has a fixed 630 by 250 size and cannot be resized; it is placed under
        // the manual-address field when shown.
        IPAddrInfoWindow.setTitle("IP Address Information");
        IPAddrInfoWindow.setBounds(new Rectangle(0, 0, 630, 250));
        IPAddrInfoWindow.setIconImage(getFDImage());
        IPAddrInfoWindow.setResizable(false);
        
        IPAddrInfoPanel.setBackground(Color.black);
        
        IPAddrInfoLabel.setFont(getMyFont(15f));
        IPAddrInfoLabel.setForeground(Color.white);
        // A JLabel whose text starts with an HTML tag is rendered as HTML, so the BR tags break
        // the help text into lines.
        IPAddrInfoLabel.setText("<HTML>\n"+
                "If you are attempting to connect to a specific Fenwick ethernet<BR>\n"+
                "module, then enter the IP Address for the module.  The software<BR>\n"+
                "will only locate the device with the specified IP Address.<BR>\n"+
                "<BR>\n"+
                "Erase the IP address to force the software to search for all attached<BR>\n"+
                "Fenwick ethernet modules over the network.</HTML>");
        IPAddrInfoLabel.setToolTipText("");
        GroupLayout IPAddrInfoPanelLayout = new GroupLayout(IPAddrInfoPanel);
        IPAddrInfoPanel.setLayout(IPAddrInfoPanelLayout);
        IPAddrInfoPanelLayout.setHorizontalGroup(
                IPAddrInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(IPAddrInfoPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(IPAddrInfoLabel, GroupLayout.PREFERRED_SIZE, 551, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(33, Short.MAX_VALUE))
                );
        IPAddrInfoPanelLayout.setVerticalGroup(
                IPAddrInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(IPAddrInfoPanelLayout.createSequentialGroup()
            .addGap(20, 20, 20)
            .addComponent(IPAddrInfoLabel, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(56, Short.MAX_VALUE))
                );
        GroupLayout IPAddrInfoWindowLayout = new GroupLayout(IPAddrInfoWindow.getContentPane());
        IPAddrInfoWindow.getContentPane().setLayout(IPAddrInfoWindowLayout);
        IPAddrInfoWindowLayout.setHorizontalGroup(
                IPAddrInfoWindowLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(IPAddrInfoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        IPAddrInfoWindowLayout.setVerticalGroup(
                IPAddrInfoWindowLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(IPAddrInfoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        // Fixed 500 by 200 window, shown under the locate button by invokeTCPErrorPopup when a
        // chosen device cannot be connected.
        tcpErrorWindow.setTitle("Ethernet Connection Error");
        tcpErrorWindow.setBounds(new Rectangle(0, 0, 500, 200));
        tcpErrorWindow.setIconImage(getFDImage());
        tcpErrorWindow.setResizable(false);
        
        tcpErrorPanel.setBackground(Color.black);
        tcpErrorLabel.setFont(getMyFont(15f));
        tcpErrorLabel.setForeground(Color.white);
        tcpErrorLabel.setText("<HTML>A socket could not be established with this device. <BR>"+
                "Please check if any other applications might <BR>"+
                "have a connection to this device</HTML>");
        GroupLayout tcpErrorPanelLayout = new GroupLayout(tcpErrorPanel);
        tcpErrorPanel.setLayout(tcpErrorPanelLayout);
        tcpErrorPanelLayout.setHorizontalGroup(
                tcpErrorPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(tcpErrorPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(tcpErrorLabel, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE))
                );
        tcpErrorPanelLayout.setVerticalGroup(
                tcpErrorPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(tcpErrorPanelLayout.createSequentialGroup()
            .addGap(20, 20, 20)
            .addComponent(tcpErrorLabel, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        GroupLayout tcpErrorWindowLayout = new GroupLayout(tcpErrorWindow.getContentPane());
        tcpErrorWindow.getContentPane().setLayout(tcpErrorWindowLayout);
        tcpErrorWindowLayout.setHorizontalGroup(
                tcpErrorWindowLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(tcpErrorPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        tcpErrorWindowLayout.setVerticalGroup(
                tcpErrorWindowLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(tcpErrorPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                );
        // JFrame runs its window listeners before performing EXIT_ON_CLOSE, so formWindowClosing
        // stops the threads and closes connections before the process exits.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Fenwick Ethernet Configuration");
        setIconImage(getFDImage());
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        
        bgMain.setBackground(new Color(0, 0, 0));
        ipAddrLabel.setFont(getMyFont(18f));
        ipAddrLabel.setForeground(new Color(255, 255, 255));
        ipAddrLabel.setText("IP Address");
        
        // Replaces the empty label made earlier with one holding the logo image, before the main
        // layout refers to the field.
        logoLabel = new JLabel(createImageIcon("eobjs/images/holzworth_logo.png", "XX"));
        logoLabel.setForeground(new Color(255, 255, 255));
        
        // The panel is transparent so the black bgMain background shows inside the KBorder outline
        // around the device name.
        deviceNamePanel.setBorder(new KBorder());
        deviceNamePanel.setOpaque(false);
        deviceNameLabel.setBackground(new Color(0, 0, 0));
        deviceNameLabel.setFont(getMyFont(14f));
        deviceNameLabel.setForeground(new Color(255, 255, 255));
        deviceNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
        deviceNameLabel.setText("No Device Attached");
        GroupLayout deviceNamePanelLayout = new GroupLayout(deviceNamePanel);
        deviceNamePanel.setLayout(deviceNamePanelLayout);
        deviceNamePanelLayout.setHorizontalGroup(
                deviceNamePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(deviceNamePanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(deviceNameLabel, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(22, Short.MAX_VALUE))
                );
        deviceNamePanelLayout.setVerticalGroup(
                deviceNamePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(deviceNameLabel, GroupLayout.DEFAULT_SIZE, 48, Short.MAX_VALUE)
                );
        
        // Replaces the plain button made earlier with one carrying the locate icon;
        // PressReleaseMouseAdapter later swaps it for the pressed image while held.
        locateDeviceButton = new JButton(createImageIcon("eobjs/images/butt_locate_60x60.png", "XX"));
        locateDeviceButton.setBackground(new Color(255, 255, 255));
        locateDeviceButton.setForeground(new Color(255, 255, 255));
        locateDeviceButton.setBorder(null);
        locateDeviceButton.addMouseListener(new PressReleaseMouseAdapter(this));
        locateDeviceButton.addActionListener(new ActionHandler(this));
        
        selectDeviceLabel.setBackground(new Color(0, 0, 0));
        selectDeviceLabel.setFont(getMyFont(10f));
        selectDeviceLabel.setForeground(new Color(255, 255, 255));
        selectDeviceLabel.setHorizontalAlignment(SwingConstants.CENTER);
        selectDeviceLabel.setText("SELECTED DEVICE");
        
        // Both radios join IPTypeButtonGroup, so selecting one clears the other; CommandThread
        // reads staticIPRadio at Save time to decide which settings to write.
        staticIPRadio.setBackground(new Color(0, 0, 0));
        IPTypeButtonGroup.add(staticIPRadio);
        staticIPRadio.setFont(getMyFont(14f));
        staticIPRadio.setForeground(new Color(255, 255, 255));
        staticIPRadio.setText("Static IP");
        staticIPRadio.addActionListener(new ActionHandler(this));
        
        dynamicIPRadio.setBackground(new Color(0, 0, 0));
        IPTypeButtonGroup.add(dynamicIPRadio);
        dynamicIPRadio.setFont(getMyFont(14f));
        dynamicIPRadio.setForeground(new Color(255, 255, 255));
        // Dynamic is the initial choice; displayPresetValues resets the radios from the device's
        // stored mode once a device is chosen.
        dynamicIPRadio.setSelected(true);
        dynamicIPRadio.setText("Dynamic IP");
        dynamicIPRadio.addActionListener(new ActionHandler(this));
        
        // ipAddrPanel1 frames the main window's IP address box; ipAddrPanel is the different white
        // panel inside the device popup.
        ipAddrPanel1.setBackground(new Color(0, 0, 0));
        ipAddrPanel1.setBorder(new KBorder2());
        
        ipAddrTextBox.setBackground(new Color(0, 0, 0));
        ipAddrTextBox.setFont(getMyFont(15f));
        ipAddrTextBox.setForeground(new Color(255, 255, 255));
        ipAddrTextBox.setHorizontalAlignment(SwingConstants.CENTER);
        ipAddrTextBox.setBorder(null);
        // The pointer stays an arrow over these fields instead of turning into a text cursor.
        ipAddrTextBox.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        ipAddrTextBox.setOpaque(false);
        GroupLayout ipAddrPanel1Layout = new GroupLayout(ipAddrPanel1);
        ipAddrPanel1.setLayout(ipAddrPanel1Layout);
        // The empty 159-pixel gap in parallel with the text box sets the panel's preferred width;
        // vertically a 34-pixel gap does the same for its height.
        ipAddrPanel1Layout.setHorizontalGroup(
                ipAddrPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGap(0, 159, Short.MAX_VALUE)
        .addGroup(ipAddrPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(ipAddrPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(ipAddrTextBox, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
                .addContainerGap()))
                );
        ipAddrPanel1Layout.setVerticalGroup(
                ipAddrPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGap(0, 34, Short.MAX_VALUE)
        .addGroup(ipAddrPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(ipAddrTextBox, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE))
                );
        
        // Gateway and subnet rows repeat the IP address row's styling and 159 by 34 panel sizing.
        gatewayLabel.setFont(getMyFont(18f));
        gatewayLabel.setForeground(new Color(255, 255, 255));
        gatewayLabel.setText("Gateway");
        gatewayPanel.setBackground(new Color(0, 0, 0));
        gatewayPanel.setBorder(new KBorder2());
        
        gatewayTextBox.setBackground(new Color(0, 0, 0));
        gatewayTextBox.setFont(getMyFont(15f));
        gatewayTextBox.setForeground(new Color(255, 255, 255));
        gatewayTextBox.setHorizontalAlignment(SwingConstants.CENTER);
        gatewayTextBox.setBorder(null);
        gatewayTextBox.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        gatewayTextBox.setOpaque(false);
        GroupLayout gatewayPanelLayout = new GroupLayout(gatewayPanel);
        gatewayPanel.setLayout(gatewayPanelLayout);
        gatewayPanelLayout.setHorizontalGroup(
                gatewayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGap(0, 159, Short.MAX_VALUE)
        .addGroup(gatewayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(gatewayPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(gatewayTextBox, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
                .addContainerGap()))
                );
        gatewayPanelLayout.setVerticalGroup(
                gatewayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGap(0, 34, Short.MAX_VALUE)
        .addGroup(gatewayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(gatewayTextBox, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE))
                );
        subnetLabel.setFont(getMyFont(18f));
        subnetLabel.setForeground(new Color(255, 255, 255));
        subnetLabel.setText("Subnet");
        subnetPanel.setBackground(new Color(0, 0, 0));
        subnetPanel.setBorder(new KBorder2());
        
        subnetTextBox.setBackground(new Color(0, 0, 0));
        subnetTextBox.setFont(getMyFont(15f));
        subnetTextBox.setForeground(new Color(255, 255, 255));
        subnetTextBox.setHorizontalAlignment(SwingConstants.CENTER);
        subnetTextBox.setBorder(null);
        subnetTextBox.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        subnetTextBox.setOpaque(false);
        GroupLayout subnetPanelLayout = new GroupLayout(subnetPanel);
        subnetPanel.setLayout(subnetPanelLayout);
        subnetPanelLayout.setHorizontalGroup(
                subnetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGap(0, 159, Short.MAX_VALUE)
        .addGroup(subnetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(subnetPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(subnetTextBox, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
                .addContainerGap()))
                );
        subnetPanelLayout.setVerticalGroup(
                subnetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGap(0, 34, Short.MAX_VALUE)
        .addGroup(subnetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(subnetTextBox, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE))
                );
        // Save only raises a flag; CommandThread does the writing on its next pass once a device
        // is valid and DeviceThread is idle.
        saveButton.setBackground(new Color(0, 0, 0));
        saveButton.setFont(getMyFont(18f));
        // The leading slash makes this path absolute. The relative "eobjs/..." paths used
        // elsewhere resolve against this class's package, priroRel, so both reach the same
        // image folder.
        saveButton.setIcon(new ImageIcon(getClass().getResource("/priroRel/eobjs/images/2_Orange_Butt_UP_90x30.gif")));
        saveButton.setText("Save");
        saveButton.setBorder(null);
        saveButton.setHorizontalTextPosition(SwingConstants.CENTER);
        saveButton.addMouseListener(new PressReleaseMouseAdapter(this));
        saveButton.addActionListener(new ActionHandler(this));
        
        // Starts empty; CommandThread writes save results or format errors here, and DeviceThread
        // clears it when a polled device stops answering.
        statusLabel.setBackground(new Color(0, 0, 0));
        statusLabel.setFont(getMyFont(14f));
        statusLabel.setForeground(new Color(255, 255, 255));
        
        settingsLabel.setBackground(new Color(0, 0, 0));
        settingsLabel.setFont(getMyFont(20f));
        settingsLabel.setForeground(new Color(255, 255, 255));
        settingsLabel.setText("Static Settings");
        // Filled by getSerialNumberBox with the address used for the connection and blanked when
        // the selection is dropped.
        currentIPLabel.setBackground(new Color(0, 0, 0));
        currentIPLabel.setFont(getMyFont(12f));
        currentIPLabel.setForeground(new Color(255, 255, 255));
        // Top row holds the selected-device label and name box, the locate button and the logo;
        // below come the radio row with the current address, the static settings block with Save
        // at its right, and the status line at the bottom.
        GroupLayout bgMainLayout = new GroupLayout(bgMain);
        bgMain.setLayout(bgMainLayout);
        bgMainLayout.setHorizontalGroup(
                bgMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(bgMainLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(bgMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(bgMainLayout.createSequentialGroup()
                    .addGroup(bgMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(gatewayLabel, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)
                        .addComponent(ipAddrLabel, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)
                        .addComponent(settingsLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(subnetLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(bgMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(subnetPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(gatewayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(ipAddrPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(42, 42, 42)
                    .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE))
                .addGroup(bgMainLayout.createSequentialGroup()
                    .addGroup(bgMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(bgMainLayout.createSequentialGroup()
                            .addComponent(staticIPRadio, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                            .addGap(18, 18, 18)
                            .addComponent(dynamicIPRadio, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                            .addGap(59, 59, 59)
                            .addComponent(currentIPLabel, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE))
                        .addGroup(bgMainLayout.createSequentialGroup()
                            .addGroup(bgMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(bgMainLayout.createSequentialGroup()
                                    .addGap(11, 11, 11)
                                    .addComponent(deviceNamePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGroup(bgMainLayout.createSequentialGroup()
                                    .addGap(43, 43, 43)
                                    .addComponent(selectDeviceLabel)))
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(locateDeviceButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .addGap(21, 21, 21)
                            .addComponent(logoLabel, GroupLayout.PREFERRED_SIZE, 219, GroupLayout.PREFERRED_SIZE))
                        .addComponent(statusLabel, GroupLayout.PREFERRED_SIZE, 315, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                );
        bgMainLayout.setVerticalGroup(
                bgMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(bgMainLayout.createSequentialGroup()
            .addGroup(bgMainLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addGroup(bgMainLayout.createSequentialGroup()
                    .addGap(17, 17, 17)
                    .addGroup(bgMainLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(logoLabel, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                        .addComponent(locateDeviceButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
                .addGroup(bgMainLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(selectDeviceLabel)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(deviceNamePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
            .addGroup(bgMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(bgMainLayout.createSequentialGroup()
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                .addGroup(bgMainLayout.createSequentialGroup()
                    .addGap(15, 15, 15)
                    .addGroup(bgMainLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(staticIPRadio)
                        .addComponent(dynamicIPRadio, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                        .addComponent(currentIPLabel, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                    .addGap(7, 7, 7)
                    .addGroup(bgMainLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(bgMainLayout.createSequentialGroup()
                            .addComponent(settingsLabel, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                            .addGap(18, 18, 18)
                            .addComponent(ipAddrLabel, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                        .addComponent(ipAddrPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(11, 11, 11)
                    .addGroup(bgMainLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(gatewayPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(gatewayLabel, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(bgMainLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(subnetPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(subnetLabel, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))))
            .addGap(18, 18, 18)
            .addComponent(statusLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
                );
        // bgMain stretches to fill the main frame's content pane.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(bgMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(bgMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        // Enter moves focus in FocusNavigationAction's order.
        enterNextComponent(ipAddrTextBox);
        enterNextComponent(gatewayTextBox);
        enterNextComponent(staticIPRadio);
        enterNextComponent(dynamicIPRadio);
        // Sizes the main frame to the preferred sizes that the group layouts work out.
        pack();
    }
    
    private void locateDeviceButtonMousePressed(MouseEvent evt) {
        // Shows the pressed image while the mouse is down; the release handler puts the normal
        // image back.
        locateDeviceButton.setIcon(createImageIcon("eobjs/images/butt_down_locate.png", "XX"));
    }
    
    private void locateDeviceButtonMouseReleased(MouseEvent evt) {
        locateDeviceButton.setIcon(createImageIcon("eobjs/images/butt_locate_60x60.png", "XX"));
    }
    
    /**
     * Only raises a flag; DeviceThread runs the search on a later pass, once no device is being
     * chosen and CommandThread is idle.
     */
    private void locateDeviceButtonActionPerformed(ActionEvent evt) {
        cv.setChangeLocateDevice(true);
    }
    
    /**
     * Button 1 doubles as the "No Devices" notice after an empty search. Clicking that notice
     * stores its text as the serial, releases DeviceThread and hides the popup without trying to
     * connect.
     */
    private void deviceButton1ActionPerformed(ActionEvent evt) {
        if(deviceButton1.getText().equals("No Devices")){
            dt.setSerialNumber(deviceButton1.getText());
            deviceThread.choosingDevice=false;
            popupWindow.setVisible(false);
        }else{
            // LocDevProcess turns further device clicks away until setDeviceName, which clears it
            // at its end, has finished with this one.
            if(LocDevProcess){
                return;
            }
            LocDevProcess=true;
            setDeviceName(deviceButton1.getText());
        }
    }
    
    /**
     * Buttons 2 to 16 have no "No Devices" case; each passes its "name - serial" text straight on
     * to setDeviceName behind the same LocDevProcess guard as button 1.
     */
    private void deviceButton2ActionPerformed(ActionEvent evt) {
        if(LocDevProcess){
            return;
        }
        LocDevProcess=true;
        setDeviceName(deviceButton2.getText());
        
    }
    
    private void deviceButton3ActionPerformed(ActionEvent evt) {
        if(LocDevProcess){
            return;
        }
        LocDevProcess=true;
        setDeviceName(deviceButton3.getText());
    }
    
    private void deviceButton4ActionPerformed(ActionEvent evt) {
        if(LocDevProcess){
            return;
        }
        LocDevProcess=true;
        setDeviceName(deviceButton4.getText());
    }
    
    private void deviceButton5ActionPerformed(ActionEvent evt) {
        if(LocDevProcess){
            return;
        }
        LocDevProcess=true;
        setDeviceName(deviceButton5.getText());
    }
    
    private void deviceButton6ActionPerformed(ActionEvent evt) {
        if(LocDevProcess){
            return;
        }
        LocDevProcess=true;
        setDeviceName(deviceButton6.getText());
    }
    
    private void deviceButton7ActionPerformed(ActionEvent evt) {
        if(LocDevProcess){
            return;
        }
        LocDevProcess=true;
        setDeviceName(deviceButton7.getText());
    }
    
    private void deviceButton8ActionPerformed(ActionEvent evt) {
        if(LocDevProcess){
            return;
        }
        LocDevProcess=true;
        setDeviceName(deviceButton8.getText());
    }
    
    private void deviceButton9ActionPerformed(ActionEvent evt) {
        if(LocDevProcess){
            return;
        }
        LocDevProcess=true;
        setDeviceName(deviceButton9.getText());
    }
    
    private void deviceButton10ActionPerformed(ActionEvent evt) {
        if(LocDevProcess){
            return;
        }
        LocDevProcess=true;
        setDeviceName(deviceButton10.getText());
    }
    
    private void deviceButton11ActionPerformed(ActionEvent evt) {
        if(LocDevProcess){
            return;
        }
        LocDevProcess=true;
        setDeviceName(deviceButton11.getText());
    }
    
    private void deviceButton12ActionPerformed(ActionEvent evt) {
        if(LocDevProcess){
            return;
        }
        LocDevProcess=true;
        setDeviceName(deviceButton12.getText());
    }
    
    private void deviceButton13ActionPerformed(ActionEvent evt) {
        if(LocDevProcess){
            return;
        }
        LocDevProcess=true;
        setDeviceName(deviceButton13.getText());
    }
    
    private void deviceButton14ActionPerformed(ActionEvent evt) {
        if(LocDevProcess){
            return;
        }
        LocDevProcess=true;
        setDeviceName(deviceButton14.getText());
    }
    
    private void deviceButton15ActionPerformed(ActionEvent evt) {
        if(LocDevProcess){
            return;
        }
        LocDevProcess=true;
        setDeviceName(deviceButton15.getText());
    }
    
    private void deviceButton16ActionPerformed(ActionEvent evt) {
        if(LocDevProcess){
            return;
        }
        LocDevProcess=true;
        setDeviceName(deviceButton16.getText());
    }
    
    /**
     * When the popup loses focus the main title and name label are refreshed: a valid device shows
     * as "name-serial", otherwise the address fields and current-address label are blanked.
     */
    private void popupWindowWindowLostFocus(WindowEvent evt) {
        if ( dt.isValidDevice() ){
            String tempTitle=dt.getDeviceName()+"-"+dt.getSerialNumber();
            this.setTitle(tempTitle);
            deviceNameLabel.setText(tempTitle);
        }else{
            this.setTitle("Fenwick Ethernet Configuration");
            blankIPAddresses();
            deviceNameLabel.setText("No Device Attached");
            currentIPLabel.setText(" ");
        }
    }
    
    /**
     * Raises each thread's stop flag and interrupts it so a sleeping thread wakes at once; the
     * interrupt makes sleep throw, which lands in the thread's catch and ends its run. Connections
     * are closed only after both threads have been told to stop.
     */
    private void formWindowClosing(WindowEvent evt) {
        deviceThread.stop= true;
        deviceThread.interrupt();
        commandThread.stop= true;
        commandThread.interrupt();
        jn.closeAllJN();
    }
    
    private void ipAddrTextFieldKeyPressed(KeyEvent evt) {
    }
    
    private void IPAddrQuestionButtonMousePressed(MouseEvent evt) {
        // Pressed image of the help button; the release handler restores the up image.
        IPAddrQuestionButton.setIcon(createImageIcon("eobjs/images/butt_DOWN_Q-mark_15x15.png", "XX"));
    }
    
    private void IPAddrQuestionButtonMouseReleased(MouseEvent evt) {
        IPAddrQuestionButton.setIcon(createImageIcon("eobjs/images/butt_UP_Q-mark_15x15.png", "XX"));
    }
    
    private void IPAddrQuestionButtonActionPerformed(ActionEvent evt) {
        // Shows the help text under the manual-address field.
        invokeIPAddrInfoPopup();
    }
    
    private void searchIPButtonMousePressed(MouseEvent evt) {
        // While held, the button shows the pressed image and its text drops from 18 to 17 points;
        // release restores both.
        searchIPButton.setIcon(modDwnButtonsI);
        searchIPButton.setFont(getMyFont(17f));
    }
    
    private void searchIPButtonMouseReleased(MouseEvent evt) {
        searchIPButton.setIcon(modUpButtonsI);
        searchIPButton.setFont(getMyFont(18f));
        
    }
    
    /**
     * Only a well-formed dotted address raises the flag. With the field empty or malformed the
     * click does nothing, and the next locate runs the general search because DeviceThread finds
     * no valid address in the field.
     */
    private void searchIPButtonActionPerformed(ActionEvent evt) {
        if(isValidIP(ipAddrTextField.getText())){
            cv.setChangeIPAddr(true);
        }
        
    }
    
    private void saveButtonActionPerformed(ActionEvent evt) {
        // The flag stays raised until CommandThread handles it, which waits for a valid device and
        // for DeviceThread to be idle.
        cv.setChangeSave(true);
    }
    
    private void saveButtonMousePressed(MouseEvent evt) {
        saveButton.setIcon(modDwnButtonsI);
        saveButton.setFont(getMyFont(17f));
    }
    
    private void saveButtonMouseReleased(MouseEvent evt) {
        saveButton.setIcon(modUpButtonsI);
        saveButton.setFont(getMyFont(18f));
    }
    
    private void popupWindowWindowClosing(WindowEvent evt) {
        // Lets DeviceThread resume polling when the popup is closed without choosing a device.
        deviceThread.choosingDevice=false;
    }
    
    private void staticIPRadioActionPerformed(ActionEvent evt) {
        
        // Selecting Static only enables the three address boxes; nothing reaches the device until
        // Save.
        if(staticIPRadio.isSelected()){
            enableIPAddresses(true);
        }
    }
    
    private void dynamicIPRadioActionPerformed(ActionEvent evt) {
        // Selecting Dynamic disables the address boxes; Save then writes the dynamic mode alone.
        if(dynamicIPRadio.isSelected()){
            enableIPAddresses(false);
        }
    }
    
    /**
     * ActionHandler sends every action here; it goes on to the handler of the component that fired
     * it.
     */
    static void handleActionPerformed(PriroRelUI ui, ActionEvent evt) {
        // Matches by reference against each field in turn; an event from any other source is
        // ignored. Being a member of PriroRelUI, this method can call the private handlers that
        // classes outside it cannot reach.
        Object source = evt.getSource();
        if (source == ui.deviceButton1)
            ui.deviceButton1ActionPerformed(evt);
        else if (source == ui.deviceButton2)
            ui.deviceButton2ActionPerformed(evt);
        else if (source == ui.deviceButton3)
            ui.deviceButton3ActionPerformed(evt);
        else if (source == ui.deviceButton4)
            ui.deviceButton4ActionPerformed(evt);
        else if (source == ui.deviceButton5)
            ui.deviceButton5ActionPerformed(evt);
        else if (source == ui.deviceButton6)
            ui.deviceButton6ActionPerformed(evt);
        else if (source == ui.deviceButton7)
            ui.deviceButton7ActionPerformed(evt);
        else if (source == ui.deviceButton8)
            ui.deviceButton8ActionPerformed(evt);
        else if (source == ui.deviceButton9)
            ui.deviceButton9ActionPerformed(evt);
        else if (source == ui.deviceButton10)
            ui.deviceButton10ActionPerformed(evt);
        else if (source == ui.deviceButton11)
            ui.deviceButton11ActionPerformed(evt);
        else if (source == ui.deviceButton12)
            ui.deviceButton12ActionPerformed(evt);
        else if (source == ui.deviceButton13)
            ui.deviceButton13ActionPerformed(evt);
        else if (source == ui.deviceButton14)
            ui.deviceButton14ActionPerformed(evt);
        else if (source == ui.deviceButton15)
            ui.deviceButton15ActionPerformed(evt);
        else if (source == ui.deviceButton16)
            ui.deviceButton16ActionPerformed(evt);
        else if (source == ui.locateDeviceButton)
            ui.locateDeviceButtonActionPerformed(evt);
        else if (source == ui.IPAddrQuestionButton)
            ui.IPAddrQuestionButtonActionPerformed(evt);
        else if (source == ui.searchIPButton)
            ui.searchIPButtonActionPerformed(evt);
        else if (source == ui.saveButton)
            ui.saveButtonActionPerformed(evt);
        else if (source == ui.staticIPRadio)
            ui.staticIPRadioActionPerformed(evt);
        else if (source == ui.dynamicIPRadio)
            ui.dynamicIPRadioActionPerformed(evt);
    }
    
    /**
     * PressReleaseMouseAdapter sends presses and releases here, for the buttons that change their
     * image while held.
     */
    static void handleMousePressed(PriroRelUI ui, MouseEvent evt) {
        // Only the four image-swapping buttons are matched; presses on other components are
        // ignored.
        Object source = evt.getSource();
        if (source == ui.locateDeviceButton)
            ui.locateDeviceButtonMousePressed(evt);
        else if (source == ui.IPAddrQuestionButton)
            ui.IPAddrQuestionButtonMousePressed(evt);
        else if (source == ui.searchIPButton)
            ui.searchIPButtonMousePressed(evt);
        else if (source == ui.saveButton)
            ui.saveButtonMousePressed(evt);
    }
    
    static void handleMouseReleased(PriroRelUI ui, MouseEvent evt) {
        // Mirrors handleMousePressed, restoring each button's up image and, for SEARCH and Save,
        // the 18-point font.
        Object source = evt.getSource();
        if (source == ui.locateDeviceButton)
            ui.locateDeviceButtonMouseReleased(evt);
        else if (source == ui.IPAddrQuestionButton)
            ui.IPAddrQuestionButtonMouseReleased(evt);
        else if (source == ui.searchIPButton)
            ui.searchIPButtonMouseReleased(evt);
        else if (source == ui.saveButton)
            ui.saveButtonMouseReleased(evt);
    }
    
    // The fields that FocusNavigationAction moves focus between
    static JTextField getSubnetTextBox(PriroRelUI ui) {
        return ui.subnetTextBox;
    }
    
    static JTextField getIpAddrTextBox(PriroRelUI ui) {
        return ui.ipAddrTextBox;
    }
    
    static JRadioButton getStaticRadioButton(PriroRelUI ui) {
        return ui.staticIPRadio;
    }
    
    static JRadioButton getDhcpRadioButton(PriroRelUI ui) {
        return ui.dynamicIPRadio;
    }
    
    /**
     * With DHCP the three address fields are disabled, so the control after the Dynamic choice is
     * the Save button.
     */
    static JButton getSaveButton(PriroRelUI ui) {
        return ui.saveButton;
    }
    
    /**
     * Loads the bundled TrueType font from the class path on every call and returns a copy at the
     * requested point size. For example, getMyFont(18f) gives the 18-point face used for the field
     * labels.
     */
    private Font getMyFont( float amt ){
        Font font;
        // try-with-resources closes the stream once the font has been created.
        try (InputStream is =  getClass().getResourceAsStream("eobjs/font/ARLRDBD.TTF")) {
            font = Font.createFont(Font.TRUETYPE_FONT, is);
        }catch(Exception e){
            // Any failure while reading or parsing the font ends up here and is reported on
            // standard error.
            System.err.println("It's null - font");
            font=null;
        }
        
        // deriveFont keeps the face and changes only the point size, for example 10f for the
        // device buttons and 20f for the settings heading.
        return font.deriveFont( amt );
    }
    
    
    /**
     * getInputMap() with no argument is the component's while-focused map. An entry there takes
     * precedence over the look-and-feel bindings in its parent map, so Enter runs
     * specificFocusAction instead of the component's usual Enter behaviour.
     */
    public void enterNextComponent(JComponent component) {
        component.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "moveSpecific");
        component.getActionMap().put("moveSpecific", specificFocusAction);
        
    }
    
    /**
     * Binds the left-arrow key, while the field has focus, to backwardsFocusAction.
     */
    public void enterBackComponent(JTextField component) {
        component.getInputMap().put(KeyStroke.getKeyStroke("LEFT"), "moveBackwardsNew");
        component.getActionMap().put("moveBackwardsNew", backwardsFocusAction);
        
    }
    
    /**
     * These action fields are initialized before the constructor body runs, so they exist when
     * initComponents calls enterNextComponent.
     */
    public Action backwardsFocusAction = new NoOpAction(this, "Move Focus Backwards New");
    
    public Action specificFocusAction = new FocusNavigationAction(this, "Move Focus Specific");
    
    /**
     * KeyStroke.getKeyStroke(char) gives a key-typed stroke, so typing any of 0 to 9, a to f or A
     * to F in the field runs nextFocusAction. All these strokes share the one "moveForward" action
     * key.
     */
    public void checkKeyStrokes(JTextField component){
        
        component.getInputMap().put(KeyStroke.getKeyStroke('1'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('2'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('3'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('4'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('5'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('6'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('7'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('8'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('9'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('0'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('a'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('b'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('c'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('d'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('e'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('f'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('A'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('B'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('C'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('D'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('E'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
        component.getInputMap().put(KeyStroke.getKeyStroke('F'), "moveForward");
        component.getActionMap().put("moveForward", nextFocusAction);
    }
    
    /**
     * Maps a key code to a hex digit value: top-row and keypad digits give 0 to 9, letters A to F
     * give 10 to 15, a minus key on either keyboard gives -9, and any other key gives -1. For
     * example VK_NUMPAD7 gives 7 and VK_C gives 12.
     */
    private int getKeyDigit(KeyEvent evt){
        if (evt.getKeyCode() == KeyEvent.VK_0 || evt.getKeyCode() == KeyEvent.VK_NUMPAD0) {
            return 0;
        }else if (evt.getKeyCode() == KeyEvent.VK_1 || evt.getKeyCode() == KeyEvent.VK_NUMPAD1) {
            return 1;
        }else if (evt.getKeyCode() == KeyEvent.VK_2 || evt.getKeyCode() == KeyEvent.VK_NUMPAD2) {
            return 2;
        }else if (evt.getKeyCode() == KeyEvent.VK_3 || evt.getKeyCode() == KeyEvent.VK_NUMPAD3) {
            return 3;
        }else if (evt.getKeyCode() == KeyEvent.VK_4 || evt.getKeyCode() == KeyEvent.VK_NUMPAD4) {
            return 4;
        }else if (evt.getKeyCode() == KeyEvent.VK_5 || evt.getKeyCode() == KeyEvent.VK_NUMPAD5) {
            return 5;
        }else if (evt.getKeyCode() == KeyEvent.VK_6 || evt.getKeyCode() == KeyEvent.VK_NUMPAD6) {
            return 6;
        }else if (evt.getKeyCode() == KeyEvent.VK_7 || evt.getKeyCode() == KeyEvent.VK_NUMPAD7) {
            return 7;
        }else if (evt.getKeyCode() == KeyEvent.VK_8 || evt.getKeyCode() == KeyEvent.VK_NUMPAD8) {
            return 8;
        }else if (evt.getKeyCode() == KeyEvent.VK_9 || evt.getKeyCode() == KeyEvent.VK_NUMPAD9) {
            return 9;
        }else if (evt.getKeyCode() == KeyEvent.VK_A ) {
            return 10;
        }else if (evt.getKeyCode() == KeyEvent.VK_B) {
            return 11;
        }else if (evt.getKeyCode() == KeyEvent.VK_C) {
            return 12;
        }else if (evt.getKeyCode() == KeyEvent.VK_D) {
            return 13;
        }else if (evt.getKeyCode() == KeyEvent.VK_E) {
            return 14;
        }else if (evt.getKeyCode() == KeyEvent.VK_F) {
            return 15;
        }else if (evt.getKeyCode() == KeyEvent.VK_MINUS || evt.getKeyCode() == KeyEvent.VK_SUBTRACT) {
            return -9;
        }
        
        return -1;
    }
    
    /**
     * Turns a value from 0 to 15 into its hex digit as a one-character string, upper case for 10
     * to 15. Values outside that range, such as the -1 and -9 from getKeyDigit, fall through the
     * switch and yield "0". For example 14 gives "E".
     */
    private String setKeyValue(int tempDigit){
        String aString="0";
        switch(tempDigit){
            case 0:
                aString="0";
                break;
            case 1:
                aString="1";
                break;
            case 2:
                aString="2";
                break;
            case 3:
                aString="3";
                break;
            case 4:
                aString="4";
                break;
            case 5:
                aString="5";
                break;
            case 6:
                aString="6";
                break;
            case 7:
                aString="7";
                break;
            case 8:
                aString="8";
                break;
            case 9:
                aString="9";
                break;
            case 10:
                aString="A";
                break;
            case 11:
                aString="B";
                break;
            case 12:
                aString="C";
                break;
            case 13:
                aString="D";
                break;
            case 14:
                aString="E";
                break;
            case 15:
                aString="F";
                break;
        }
        return aString;
        
    }
    
    
    /**
     * Window icon for all four frames; returns null when the image is missing, which setIconImage
     * accepts.
     */
    private Image getFDImage(){
        String path="eobjs/images/Holz_icon.png";
        java.net.URL imgURL = getClass().getResource(path);
        if(imgURL!=null){
            return new ImageIcon(imgURL).getImage();
        }else{
            return null;
        }
    }
    
    /**
     * Places the window's top-left corner just below the locate button's bottom-left corner in
     * screen coordinates. getLocation is relative to the button's parent, so it is converted to
     * screen space first, then moved down by the button's height plus any bottom border inset.
     * With the 60-pixel button and no border, the window sits 60 pixels below the button's top
     * edge.
     */
    private void invokeTCPErrorPopup(){
        Point location = locateDeviceButton.getLocation();
        SwingUtilities.convertPointToScreen(location, locateDeviceButton.getParent());
        location.translate(0, locateDeviceButton.getHeight() +
                (locateDeviceButton.getBorder() == null ? 0 :
                    locateDeviceButton.getBorder().getBorderInsets(locateDeviceButton).bottom));
        tcpErrorWindow.setLocation(location);
        
        tcpErrorWindow.setVisible(true);
        tcpErrorWindow.requestFocus();
        
    }
    
    /**
     * Same placement rule under the popup's manual-address field, converting from its parent
     * panel; this adds the border's top inset, which is zero because that field's border is null.
     */
    private void invokeIPAddrInfoPopup(){
        Point location = ipAddrTextField.getLocation();
        SwingUtilities.convertPointToScreen(location, ipAddrTextField.getParent());
        location.translate(0, ipAddrTextField.getHeight() +
                (ipAddrTextField.getBorder() == null ? 0 :
                    ipAddrTextField.getBorder().getBorderInsets(ipAddrTextField).top));
        IPAddrInfoWindow.setLocation(location);
        
        IPAddrInfoWindow.setVisible(true);
        IPAddrInfoWindow.requestFocus();
        
    }
    
    /**
     * Uses the same position as the connection-error window, so both open below the locate button.
     */
    private void invokeDevicePopup(){
        Point location = locateDeviceButton.getLocation();
        SwingUtilities.convertPointToScreen(location, locateDeviceButton.getParent());
        location.translate(0, locateDeviceButton.getHeight() +
                (locateDeviceButton.getBorder() == null ? 0 :
                    locateDeviceButton.getBorder().getBorderInsets(locateDeviceButton).bottom));
        popupWindow.setLocation(location);
        
        popupWindow.setVisible(true);
        popupWindow.requestFocus();
        
    }
    
    /**
     * True for the main and keypad up-arrow codes; pressedArrowKeyDown does the same for down.
     */
    Boolean pressedArrowKeyUp(KeyEvent evt){
        if(evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_KP_UP ){
            return true;
        }else{
            return false;
        }
    }
    
    Boolean pressedArrowKeyDown(KeyEvent evt){
        if(evt.getKeyCode() == KeyEvent.VK_DOWN || evt.getKeyCode() == KeyEvent.VK_KP_DOWN ){
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * Relative paths resolve against this class's package, priroRel. A missing file is reported on
     * standard error and yields null, which the JButton and JLabel constructors here accept as "no
     * icon".
     */
    protected ImageIcon createImageIcon(String path, String description) {
        java.net.URL imgURL = getClass().getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL, description);
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }
    
    /**
     * nextFocusAction is what checkKeyStrokes binds to the hex-digit keys.
     */
    public Action nextFocusAction = new TransferFocusAction(this, "Move Focus Forwards");
    public Action prevFocusAction = new TransferFocusBackwardAction(this, "Move Focus Backwards");
    
    private JLabel IPAddrInfoLabel;
    private JPanel IPAddrInfoPanel;
    private JFrame IPAddrInfoWindow;
    private JButton IPAddrQuestionButton;
    private ButtonGroup IPTypeButtonGroup;
    private JPanel bgMain;
    private JLabel currentIPLabel;
    private JButton deviceButton1;
    private JButton deviceButton10;
    private JButton deviceButton11;
    private JButton deviceButton12;
    private JButton deviceButton13;
    private JButton deviceButton14;
    private JButton deviceButton15;
    private JButton deviceButton16;
    private JButton deviceButton2;
    private JButton deviceButton3;
    private JButton deviceButton4;
    private JButton deviceButton5;
    private JButton deviceButton6;
    private JButton deviceButton7;
    private JButton deviceButton8;
    private JButton deviceButton9;
    private JLabel deviceNameLabel;
    private JRadioButton dynamicIPRadio;
    private JLabel gatewayLabel;
    private JPanel gatewayPanel;
    /**
     * Package-visible, unlike the other component fields, so other classes in priroRel can reach
     * this field directly.
     */
    JTextField gatewayTextBox;
    private JLabel ipAddrLabel;
    private JPanel ipAddrPanel;
    private JPanel ipAddrPanel1;
    private JTextField ipAddrTextBox;
    private JTextField ipAddrTextField;
    private JLabel enterIPAddrLabel;
    private JPanel popupPanel;
    private JPanel deviceNamePanel;
    private JButton locateDeviceButton;
    private JLabel logoLabel;
    private JFrame popupWindow;
    private JButton saveButton;
    private JButton searchIPButton;
    private JLabel selectDeviceLabel;
    private JLabel settingsLabel;
    private JRadioButton staticIPRadio;
    private JLabel statusLabel;
    private JLabel subnetLabel;
    private JPanel subnetPanel;
    private JTextField subnetTextBox;
    private JLabel tcpErrorLabel;
    private JPanel tcpErrorPanel;
    private JFrame tcpErrorWindow;
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Queues PriroRelLauncher to run on the AWT event thread, where Swing components are meant
        // to be created.
        java.awt.EventQueue.invokeLater(new PriroRelLauncher());
        
    }
    Document docf1_1=new MaxLengthDocument(1,false);
    Document docf1_2=new MaxLengthDocument(1,false);
    Document docf1_3=new MaxLengthDocument(1,false);
    Document docf1_4=new MaxLengthDocument(1,false);
    Document docm1_1=new MaxLengthDocument(1,false);
    Document docm1_2=new MaxLengthDocument(1,false);
    /**
     * Up and down images shared by the SEARCH and Save buttons for their press and release swaps.
     */
    ImageIcon modUpButtonsI=createImageIcon("eobjs/images/2_Orange_Butt_UP_90x30.gif", "XX");
    ImageIcon modDwnButtonsI=createImageIcon("eobjs/images/2_Orange_Butt_DWN_90x30.gif", "XX");
    
    /**
     * Set while a device button's click is being handled; every device-button handler returns at
     * once while it is true.
     */
    boolean LocDevProcess;
    /**
     * Set by getSerialNumberBox only after jn accepts the device's address; setDeviceName shows
     * the connection-error window when it is still false.
     */
    boolean TCPVALID;
    ContentTracker ct1 = null;
    String deviceName;
    String allDeviceNames;
    /**
     * Serial of the current selection, or dt.getEmptySerial() when there is none. DeviceThread
     * checks it to decide whether an empty search should drop the selection and whether a new
     * search still contains the selected device.
     */
    String tempSerial;
    
    DeviceLocator dl = null;
    DeviceTracker dt = null;
    UsbJn jn = null;
    Options opt;
    /**
     * Passed to dt.setOpen together with the chosen device name and serial.
     */
    String manufName="Holzworth";
    
    // special thread to collect information on attached ethernet devices
    DeviceThread deviceThread;
    CommandThread commandThread;
    
    ChangeVariables cv;
    
    /**
     * Background loop that runs searches and fills the selection popup when asked, and otherwise
     * polls the selected device. All component changes go through SwingUtilities.invokeAndWait, so
     * they happen on the event thread and the loop waits for them before its next pass.
     */
    public class DeviceThread extends Thread{
        private int i,j;
        private String serialNum,fullDeviceName,realDevice,commResp;
        private ArrayList deviceList,serialList,ipList;
        /**
         * choosingDevice is true while the popup awaits a choice; it makes this loop and
         * CommandThread skip their work. deviceThreadRunning is true during a search and keeps
         * CommandThread from writing at the same time.
         */
        boolean choosingDevice,deviceThreadRunning;
        
        /**
         * volatile so a stop request made on the event thread is seen by this thread's next check.
         */
        volatile boolean stop = false;
        
        /**
         * Builds its own DeviceLocator, replacing the one the UI constructor made; dt must already
         * exist because its empty serial is read here.
         */
        public DeviceThread() {
            i=0;
            j=0;
            dl=new DeviceLocator(allDeviceNames);
            tempSerial=dt.getEmptySerial();
            choosingDevice=false;
            deviceThreadRunning=false;
        }
        /**
         * Each pass sleeps 500 ms, then handles at most one case in this order: a manual-address
         * request, stop, a pause while a device is being chosen or CommandThread is busy, a locate
         * request, and otherwise a poll of the selected device.
         */
        public void run(){
            try{
                while(!stop){
                    sleep(500);
                    // Passes are skipped while no ChangeVariables object is assigned.
                    if (cv == null )
                        continue;
                    // A SEARCH click is turned into a locate request. With the typed address still
                    // valid in the field, the locate pass that follows uses
                    // getAttachedDevicesManEth instead of the general search.
                    if ( cv.getChangeIPAddr() ){
                        jn.closeTCPSocket();
                        deviceList=dl.getManualEthDevices(ipAddrTextField.getText());
                        choosingDevice=false;
                        cv.setChangeIPAddr(false);
                        cv.setChangeLocateDevice(true);
                    }else if ( stop ){
                        break;
                    }else if ( choosingDevice || commandThread.commandThreadRunning ){
                        continue;
                    }else if ( cv.getChangeLocateDevice() ){
                        deviceThreadRunning=true;
                        // A valid dotted address in the popup's field limits the search to that
                        // address; anything else, including an empty field, runs the general
                        // search through jn.
                        if (!isValidIP(ipAddrTextField.getText()))
                            deviceList=dl.getAttachedDevices(jn,2);
                        else
                            deviceList=dl.getAttachedDevicesManEth();
                        
                        
                        // Searches can be slow, so the stop flag is checked again after each of
                        // them to leave promptly when the window is closing.
                        if ( stop ){
                            deviceThreadRunning=false;
                            break;
                        }
                        // serialList and deviceList are read by the same index below, so they are
                        // expected to line up entry by entry.
                        serialList=dl.getAttachedSerialNumbers();
                        ipList=dl.getIPList();
                        if ( stop ){
                            deviceThreadRunning=false;
                            break;
                        }
                        // The popup is shown first and all buttons are put in their empty state:
                        // "No Devices" on button 1 and the others hidden. One of the two branches
                        // below then fills them in, all on the event thread.
                        SwingUtilities.invokeAndWait(() -> {
                            invokeDevicePopup();
                            setBlankAllDeviceButtons(0);
                        
                            // An empty result while something was selected drops that selection:
                            // the socket is closed, the serial goes back to the empty value and
                            // the fields are blanked. With nothing selected, an empty result
                            // leaves only the "No Devices" entry that setBlankAllDeviceButtons(0)
                            // already put on button 1.
                            if(serialList.size()==0 && !tempSerial.equals(dt.getEmptySerial())) {
                                jn.closeTCPSocket();
                                deviceNameLabel.setText("No Device Attached");
                                dl.setCurrentDevice("");
                                dt.setSerialNumber(dt.getEmptySerial());
                                tempSerial=dt.getSerialNumber();
                                setTitle("Fenwick Ethernet Configuration");
                                blankIPAddresses();
                                currentIPLabel.setText(" ");
                                cv.setChangeLocateDevice(false);
                            }else if ( serialList.size() >= 1 && cv.getChangeLocateDevice() ){
                                // The connection is closed when the currently selected serial is
                                // not among the devices just found.
                                if(! serialList.contains(tempSerial) ) {
                                    jn.closeTCPSocket();
                                }
                                // Keeps this loop and CommandThread paused until the user picks a
                                // device or closes the popup.
                                choosingDevice=true;
                                setAllDeviceButtonsVisible();
                                // Button k gets the text "name - serial" of entry k−1. For three
                                // devices, buttons 1 to 3 are filled and the loop leaves i at 3;
                                // entries past the sixteenth get no button because
                                // setOneDeviceButton ignores numbers above 16.
                                for(i=0; i<serialList.size(); i++){
                                    serialNum=serialList.get(i).toString();
                                    realDevice=deviceList.get(i).toString();
                                    fullDeviceName=realDevice + " - " + serialNum;
                                    setOneDeviceButton(i+1,fullDeviceName);
                                }
                                // With i equal to the number of devices, this hides every button
                                // after the last filled one and sets the name label to "Select
                                // Device"; for three devices, buttons 4 to 16 are hidden.
                                setBlankAllDeviceButtons(i);
                                cv.setChangeLocateDevice(false);
                            }
                        
                            // Clears a request left raised by an empty search when nothing was
                            // selected, the case the first branch skips.
                            if ( serialList.size() < 1 && cv.getChangeLocateDevice()){
                                cv.setChangeLocateDevice(false);
                            }
                        });
                        deviceThreadRunning=false;
                    }else{
                        // poll the selected device; a short answer means it went away
                        if ( dt.isValidDevice() && !isValidIP(ipAddrTextField.getText()) ){
                            // Skipped when an address is typed in the popup field; only the
                            // selected device found by a general search is polled here.
                            commResp=dt.read_ip(jn);
                            if ( commResp.length() < 5 ){
                                SwingUtilities.invokeAndWait(() -> {
                                    jn.closeTCPSocket();
                                    deviceNameLabel.setText("No Device Attached");
                                    dl.setCurrentDevice("");
                                    dt.setSerialNumber(dt.getEmptySerial());
                                    setTitle("Fenwick Ethernet Configuration");
                                    blankIPAddresses();
                                    currentIPLabel.setText(" ");
                                    statusLabel.setText(" ");
                                });
                            }
                        }
                    }
                }
                // Reached only when the loop ends through its stop checks; an interrupt during
                // sleep goes to the catch instead and skips these lines.
                cv.setChangeLocateDevice(false);
                deviceThreadRunning=false;
                deviceThread.stop= true;
                deviceThread.interrupt();
            }catch(Exception ex){}
        }
    }
    
    /**
     * Background loop that writes network settings after Save. It acts only while dt reports a
     * valid device and DeviceThread is neither searching nor waiting for a choice.
     */
    public class CommandThread extends Thread{
        private int i,j;
        
        boolean commandThreadRunning;
        
        volatile boolean stop = false;
        
        /**
         * Assigns a new ChangeVariables to the outer cv; this is the instance that the UI handlers
         * and both threads end up sharing.
         */
        public CommandThread() {
            commandThreadRunning=false;
            i=0;
            j=0;
            cv=new ChangeVariables();
        }
        public void run(){
            try{
                while(!stop){
                    // A 20 ms pause keeps the loop from spinning while still reacting quickly to
                    // Save.
                    sleep(20);
                    if ( stop ){
                        commandThreadRunning = false;
                        break;
                    }
                    
                    
                    if(dt.isValidDevice()){
                        // DeviceThread also checks commandThreadRunning, so a write and a search
                        // never overlap.
                        if ( deviceThread.deviceThreadRunning ||
                                deviceThread.choosingDevice || commandThreadRunning ){
                            continue;
                        }
                        commandThreadRunning=true;
                        // A save request raised while no valid device is selected stays pending in
                        // cv until a device becomes valid.
                        if ( cv.getChangeSave()){
                            //  we arrive here when either IP is static/valid or switch to dynamic
                            if (    isValidIP(ipAddrTextBox.getText()) &&
                                    isValidIP(subnetTextBox.getText()) &&
                                    isValidIP(gatewayTextBox.getText()) &&
                                    staticIPRadio.isSelected() ){
                                // user wants static IP and all entries are valid
                                // save new ip, subnet, gateway and static
                                dt.write_subnet(subnetTextBox.getText(),jn);
                                dt.write_ip(ipAddrTextBox.getText(),jn);
                                dt.write_gateway(gatewayTextBox.getText(),jn);
                                dt.write_ipStatus(ct1.getStaticStatus(),jn);
                                statusLabel.setText("Changes have been saved. Restart device.");
                            }else if ( !staticIPRadio.isSelected() ){
                                // then they select + save the new dynamic
                                dt.write_ipStatus(ct1.getDynamicStatus(),jn);
                                statusLabel.setText("Changes have been saved. Restart device.");
                            } else if (! isValidIP(ipAddrTextBox.getText())) {
                                statusLabel.setText("Invalid format for IP address.");
                            } else if (! isValidIP(subnetTextBox.getText())) {
                                statusLabel.setText("Invalid format for Subnet mask.");
                            } else if (! isValidIP(gatewayTextBox.getText())) {
                                statusLabel.setText("Invalid format for Gateway IP address.");
                            }
                            // The request is cleared whatever the outcome, so a failed save needs
                            // another click on Save.
                            cv.setChangeSave(false);
                        }
                        commandThreadRunning=false;
                        
                    }
                }
                // Reached only through the stop checks; an interrupt during sleep ends the run
                // through the catch instead.
                commandThreadRunning=false;
                commandThread.stop= true;
                commandThread.interrupt();
            }catch(Exception ex){}
        }
    }
    
    
    
    /**
     * Handles a chosen device on the event thread. Selection and connection happen first in
     * getSerialNumberBox, and choosingDevice is cleared afterwards so neither thread runs until
     * the selection is settled. A failed connection, or a button text that does not yield a valid
     * device, shows the connection-error window and resets the selection.
     */
    private void setDeviceName(String buttonString){
        getSerialNumberBox(buttonString);
        deviceNameLabel.setText(buttonString);
        deviceThread.choosingDevice=false;
        popupWindow.setVisible(false);
        if ( !TCPVALID ){
            invokeTCPErrorPopup();
            deviceNameLabel.setText("No Device Attached");
            dl.setCurrentDevice("");
            dt.setSerialNumber(dt.getEmptySerial());
        }
        
        LocDevProcess=false;
    }
    
    // this method sets the selected device ...
    private void getSerialNumberBox(String buttonString){
        // The whole button text, for example "name - serial", is handed to dt; afterwards
        // tempSerial holds whatever serial dt reports.
        dt.setSerialNumber(buttonString);
        TCPVALID = false;
        tempSerial=dt.getSerialNumber();
        if(dt.isValidDevice()){
            
            boolean isEthernet=dl.isEthernet(buttonString);
            // The current device is registered with dl as "name-serial", and the address later
            // passed to jn is the one dl reports after this call.
            dl.setCurrentDevice(dt.getDeviceName()+"-"+dt.getSerialNumber());
            jn.setTcp(isEthernet);
            // When jn rejects the address, the method returns early: TCPVALID stays false,
            // tempSerial goes back to the empty serial, and the open and preset reads below are
            // skipped.
            if ( !jn.setIPAddr(dl.getIPAddr()) ){
                TCPVALID = false;
                tempSerial=dt.getEmptySerial();
                return;
            }
            currentIPLabel.setText("Current IP: "+dl.getIPAddr());
            TCPVALID = true;
        }
        // Runs for an invalid device too; only the preset reads and title update below depend on
        // validity.
        dt.setOpen(manufName,dt.getDeviceName(),dt.getSerialNumber(),jn);
        disableFeatures();
        if(dt.isValidDevice()){
            getUserPresets();
            this.setTitle(dt.getDeviceName()+"-"+dt.getSerialNumber());
            setMinMaxValues();
            setPresetValues();
        }else{
            this.setTitle("Fenwick Ethernet Configuration");
            blankIPAddresses();
            
            currentIPLabel.setText(" ");
        }
    }
    
    /**
     * A single space rather than an empty string; isValidIP rejects it because it is shorter than
     * seven characters.
     */
    private void blankIPAddresses() {
        ipAddrTextBox.setText(" ");
        subnetTextBox.setText(" ");
        gatewayTextBox.setText(" ");
    }
    
    /**
     * Enables or disables the three static address boxes together.
     */
    private void enableIPAddresses(boolean tempval) {
        ipAddrTextBox.setEnabled(tempval);
        subnetTextBox.setEnabled(tempval);
        gatewayTextBox.setEnabled(tempval);
    }

    private void setMinMaxValues(){
    }
    
    // reads the network settings from the device
    private void getUserPresets(){
        // Reads the address, subnet, gateway and IP mode from the device into ct1;
        // displayPresetValues later copies them into the fields.
        ct1.setIpAddr(dt.read_ip(jn));
        ct1.setSubnet(dt.read_subnet(jn));
        ct1.setGateway(dt.read_gateway(jn));

        ct1.setIPStatus(dt.read_ipStatus(jn));
    }
    
    private void setPresetValues(){
        displayPresetValues();
    }
    
    // shows the stored network settings and IP mode
    private void displayPresetValues(){
        // Copies ct1's stored values into the three boxes, then sets the radio and enabled state
        // from ct1.isStatic(), matching what the radio handlers do.
        ipAddrTextBox.setText(ct1.getIpAddr());
        subnetTextBox.setText(ct1.getSubnet());
        gatewayTextBox.setText(ct1.getGateway());

        if ( !ct1.isStatic() ) {
            dynamicIPRadio.setSelected(true);
            enableIPAddresses(false);
        } else {
            staticIPRadio.setSelected(true);
            enableIPAddresses(true);
        }
        
    }
    
    private void disableFeatures(){
    }
    
    /**
     * Button 1 shows "No Devices" only when the count is 0; otherwise the name label reads "Select
     * Device". Button k, for k from 2 to 16, is hidden when the count is at most k−1. For example,
     * a count of 0 or 1 hides buttons 2 to 16, 5 hides buttons 6 to 16, and 16 hides none.
     */
    private void setBlankAllDeviceButtons(int tempval){
        if(tempval==0){
            deviceButton1.setText("No Devices");
            deviceNameLabel.setText("No Device Attached");
        }else{
            deviceNameLabel.setText("Select Device");
        }
        if(tempval<=1){
            deviceButton2.setVisible(false);
        }
        if(tempval<=2){
            deviceButton3.setVisible(false);
        }
        if(tempval<=3){
            deviceButton4.setVisible(false);
        }
        if(tempval<=4){
            deviceButton5.setVisible(false);
        }
        if(tempval<=5){
            deviceButton6.setVisible(false);
        }
        if(tempval<=6){
            deviceButton7.setVisible(false);
        }
        if(tempval<=7){
            deviceButton8.setVisible(false);
        }
        if(tempval<=8){
            deviceButton9.setVisible(false);
        }
        if(tempval<=9){
            deviceButton10.setVisible(false);
        }
        if(tempval<=10){
            deviceButton11.setVisible(false);
        }
        if(tempval<=11){
            deviceButton12.setVisible(false);
        }
        if(tempval<=12){
            deviceButton13.setVisible(false);
        }
        if(tempval<=13){
            deviceButton14.setVisible(false);
        }
        if(tempval<=14){
            deviceButton15.setVisible(false);
        }
        if(tempval<=15){
            deviceButton16.setVisible(false);
        }
    }
    
    /**
     * Makes all sixteen buttons visible so that setBlankAllDeviceButtons can then hide only those
     * past the last filled one.
     */
    private void setAllDeviceButtonsVisible(){
        deviceButton1.setVisible(true);
        deviceButton2.setVisible(true);
        deviceButton3.setVisible(true);
        deviceButton4.setVisible(true);
        deviceButton5.setVisible(true);
        deviceButton6.setVisible(true);
        deviceButton7.setVisible(true);
        deviceButton8.setVisible(true);
        deviceButton9.setVisible(true);
        deviceButton10.setVisible(true);
        deviceButton11.setVisible(true);
        deviceButton12.setVisible(true);
        deviceButton13.setVisible(true);
        deviceButton14.setVisible(true);
        deviceButton15.setVisible(true);
        deviceButton16.setVisible(true);
    }
    
    /**
     * Numbers are 1-based; values outside 1 to 16 change nothing.
     */
    private void setOneDeviceButton(int tempval,String tempString){
        if(tempval==1) {
            deviceButton1.setText(tempString);
        } else if (tempval==2) {
            deviceButton2.setText(tempString);
        } else if (tempval==3) {
            deviceButton3.setText(tempString);
        } else if (tempval==4) {
            deviceButton4.setText(tempString);
        } else if (tempval==5) {
            deviceButton5.setText(tempString);
        } else if (tempval==6) {
            deviceButton6.setText(tempString);
        } else if (tempval==7) {
            deviceButton7.setText(tempString);
        } else if (tempval==8) {
            deviceButton8.setText(tempString);
        } else if (tempval==9) {
            deviceButton9.setText(tempString);
        } else if (tempval==10) {
            deviceButton10.setText(tempString);
        } else if (tempval==11) {
            deviceButton11.setText(tempString);
        } else if (tempval==12) {
            deviceButton12.setText(tempString);
        } else if (tempval==13) {
            deviceButton13.setText(tempString);
        } else if (tempval==14) {
            deviceButton14.setText(tempString);
        } else if (tempval==15) {
            deviceButton15.setText(tempString);
        } else if (tempval==16) {
            deviceButton16.setText(tempString);
        }
    }
    
    private boolean isValidIP(String IpString){
        
        if (IpString.length() < 7){
            return false;
        }
        
        StringTokenizer st = new StringTokenizer(IpString, ".");
        // StringTokenizer does not return empty tokens, so only the non-empty parts between dots
        // are counted.
        if ( st.countTokens() != 4 ){//4 tokens separated by 3 points
            return false;
        }
        while (st.hasMoreTokens()) {
            String eachByte = st.nextToken();
            try {
                int byteValue = Integer.parseInt(eachByte);
                if ((byteValue < 0) || (byteValue > 255))
                    return false; }
            
            catch (Exception e) {
                return false;
            }
            
        }
        
        return true;
        
    }
    
}
