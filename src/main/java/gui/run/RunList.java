/*
 * A JList that listens to its own selection and calls run once per finished selection change. The
 * static helpers build an editing frame around a DefaultListModel: a text field whose run appends
 * its text, add and sub buttons, and a list whose run prints the selection. Because these all
 * share one model, each edit shows in the list at once. main opens that editor on the symbols from
 * TickerSymbolsBean.restore().
 */
package gui.run;

import finance.stocks.stockViewer.TickerSymbolsBean;

import gui.ClosableJFrame;
import gui.In;
import gui.layouts.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import utils.PrintUtils;

public abstract class RunList extends JList implements ListSelectionListener, Runnable {



	/**
	 * Each constructor registers the list as its own selection listener once super has built the
	 * model.
	 */
	public RunList(Vector data) {
		super(data);
		this.addListSelectionListener(this);
	}

	/**
	 * The cast holds only for a list built on a DefaultListModel; the Vector, array and
	 * no-argument constructors give JList's own models, and for those it throws
	 * ClassCastException.
	 */
	public DefaultListModel getContents(){
		return (DefaultListModel) this.getModel();
	}



    public RunList() {
        super();
		this.addListSelectionListener(this);
    }

    /**
     * Truly dyanmic list.
     * @param model
     */
    public RunList(ListModel model) {
        super(model);
		this.addListSelectionListener(this);
    }

    public RunList(Object[] array) {
    	super(array);
		this.addListSelectionListener(this);
    }

    public void valueChanged(ListSelectionEvent e) {
        // Events still marked as adjusting are skipped, so dragging across items calls run once at
        // the end rather than at every step.
        if (!e.getValueIsAdjusting()) {
            run();
        }
    }

	public static void dyanmicListTest() {
		DefaultListModel model = new DefaultListModel();
		model.addElement("hi");
		String label = "RunList";
		RunList.showListModelEditor(label, model);
	}

	public static void showTickerSymbolEditor() {
		TickerSymbolsBean symbs = TickerSymbolsBean.restore();
		String[] list = symbs.getTickerList();
		DefaultListModel dlm = new DefaultListModel();
		// Each symbol is copied into a DefaultListModel, the model through which the editor adds
		// and removes entries.
		for(int i = 0; i < list.length; i++){
			dlm.addElement(list[i]);
		}
		RunList.showListModelEditor("stock symbols", dlm);
	}

	public static void showListModelEditor(String label,
			final DefaultListModel dlm) {
		ClosableJFrame cf = new ClosableJFrame(label);
        Container contentPane = cf.getContentPane();
        contentPane.setLayout(new BorderLayout());
        // getPreferredSize is fixed at 100 by 100, so pack sizes the scroll pane from that rather
        // than from the items.
        RunList dynamicList = new RunList(dlm) {
        	public Dimension getPreferredSize(){
        		return new Dimension(100,100);
        	}
            public void run() {
                System.out.println(getSelectedValue());
            }
        };
        contentPane.add(new JScrollPane(dynamicList), BorderLayout.CENTER);
        contentPane.add(new RunTextField(12, true, false) {
            public void run() {
                // Appends whatever the field holds when its run fires, whether that text is empty
                // or already in the list.
                dlm.addElement(getText());
            }
        }, BorderLayout.NORTH);
        contentPane.add(getButtonPanel(dlm, dynamicList), BorderLayout.EAST);
        cf.pack();
        cf.setVisible(true);
	}

	private static JPanel getButtonPanel(final DefaultListModel dlm,
			final RunList dynamicList) {
		JPanel buttonPanel = new JPanel (new VerticalLayout(1, 5, 5, true, false));
        buttonPanel.setBorder(BorderFactory.createTitledBorder("Control"));

        buttonPanel.add(new RunButton("add"){public void run(){
         String string = In.getString("select symbol");
         dlm.addElement(string);
        }
        });
        buttonPanel.add(new RunButton("sub"){public void run(){
            // removeElement drops only the first equal entry; with nothing selected the argument
            // is null, and nothing is removed unless the list holds a null.
            dlm.removeElement(dynamicList.getSelectedValue());
           }
       });
		return buttonPanel;
	}

	public static void testSimpleList() {
		ClosableJFrame cf = new ClosableJFrame("RunList");
        Container contentPane = cf.getContentPane();

        Object[] obs = {"this","is","a","test"};
        RunList sl = new RunList(obs){
        	public void run(){
        		PrintUtils.print(this.getSelectedValues());
        	}
        };
        // Multiple-interval mode lets run print every selected item through getSelectedValues.
        sl.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        contentPane.add(sl);
        contentPane.setLayout(new GridLayout(1,0));
        cf.setSize(200,200);
        cf.setVisible(true);
	}


	public void add(String tickerSymbol) {
		// Container.add(String, Component) adds a JLabel as a child component of the list; the
		// list model is not changed.
		super.add(tickerSymbol, new JLabel(tickerSymbol));
	}

	public static void main(String[] args) {
		showTickerSymbolEditor();
	}
}
