/*
 * Shows a recognizer's properties as editable fields and check boxes and writes them back on
 * Apply. The constructor lays out one label and editor per property, then show fills them from the
 * properties object. apply parses each field, passes it to the matching setter and commits through
 * the recognizer. It then calls show again, so the fields reflect what the properties object
 * holds, and failures appear as text in the status label.
 */
package com.jalmevan.xcalibur.gui;

import com.jalmevan.xcalibur.jsapi.Recognizer;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.speech.recognition.RecognizerProperties;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Control panel of a recognizer's properties: shows the committed values, and Apply hands the
 * edited ones to the property setters and commits them. A vetoed value is shown below the fields.
 */
public class RecognizerConfig extends JPanel
{
  private Recognizer recognizer_;
  private JTextField confidenceLevel_ = new JTextField(6);
  private JTextField sensitivity_ = new JTextField(6);
  private JTextField speedVsAccuracy_ = new JTextField(6);
  private JTextField completeTimeout_ = new JTextField(6);
  private JTextField incompleteTimeout_ = new JTextField(6);
  private JCheckBox resultAudioProvided_ = new JCheckBox();
  private JCheckBox trainingProvided_ = new JCheckBox();
  /**
   * Starts as a single space rather than empty so the label keeps a line of height in the layout;
   * apply resets it to a space on success for the same reason.
   */
  private JLabel status_ = new JLabel(" ");

  public RecognizerConfig(Recognizer recognizer)
  {
    super(new BorderLayout());
    recognizer_ = recognizer;
    // Zero rows with two columns lets the grid grow one row per addRow call, with the label on the
    // left and its editor on the right.
    JPanel fields = new JPanel(new GridLayout(0, 2));
    addRow(fields, "Confidence level", confidenceLevel_);
    addRow(fields, "Sensitivity", sensitivity_);
    addRow(fields, "Speed vs. accuracy", speedVsAccuracy_);
    addRow(fields, "Complete timeout (s)", completeTimeout_);
    addRow(fields, "Incomplete timeout (s)", incompleteTimeout_);
    addRow(fields, "Result audio provided", resultAudioProvided_);
    addRow(fields, "Training provided", trainingProvided_);
    JButton apply = new JButton("Apply");
    apply.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
        {apply();}
    });
    JPanel south = new JPanel(new BorderLayout());
    south.add(status_, BorderLayout.CENTER);
    south.add(apply, BorderLayout.EAST);
    add(fields, BorderLayout.CENTER);
    add(south, BorderLayout.SOUTH);
    show(recognizer_.getRecognizerProperties());
  }

  private static void addRow(JPanel panel, String label, java.awt.Component field)
  {
    panel.add(new JLabel(label));
    panel.add(field);
  }

  /** Fills the fields with the committed values. */
  private void show(RecognizerProperties p)
  {
    confidenceLevel_.setText(Float.toString(p.getConfidenceLevel()));
    sensitivity_.setText(Float.toString(p.getSensitivity()));
    speedVsAccuracy_.setText(Float.toString(p.getSpeedVsAccuracy()));
    completeTimeout_.setText(Float.toString(p.getCompleteTimeout()));
    incompleteTimeout_.setText(Float.toString(p.getIncompleteTimeout()));
    resultAudioProvided_.setSelected(p.isResultAudioProvided());
    trainingProvided_.setSelected(p.isTrainingProvided());
  }

  private void apply()
  {
    RecognizerProperties p = recognizer_.getRecognizerProperties();
    try
    {
      // Setters run in field order, so a field that fails to parse or is vetoed stops the rest:
      // earlier values are already set, later ones are not, and commitChanges is skipped.
      p.setConfidenceLevel(Float.parseFloat(confidenceLevel_.getText()));
      p.setSensitivity(Float.parseFloat(sensitivity_.getText()));
      p.setSpeedVsAccuracy(Float.parseFloat(speedVsAccuracy_.getText()));
      // Timeouts are typed in seconds; the recognizer multiplies by 1000 and truncates, so 1.5
      // becomes 1500 ms.
      p.setCompleteTimeout(Float.parseFloat(completeTimeout_.getText()));
      p.setIncompleteTimeout(Float.parseFloat(incompleteTimeout_.getText()));
      p.setResultAudioProvided(resultAudioProvided_.isSelected());
      p.setTrainingProvided(trainingProvided_.isSelected());
      recognizer_.commitChanges();
      status_.setText(" ");
    }
    catch (PropertyVetoException e)
    {
      status_.setText(e.getMessage());
    }
    catch (NumberFormatException e)
    {
      status_.setText(e.getMessage());
    }
    // Runs on success and failure alike, so text that did not parse is replaced by the value the
    // properties object holds.
    show(p);
  }
}
