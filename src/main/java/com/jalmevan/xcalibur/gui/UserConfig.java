/*
 * Builds a window for choosing and saving the current speaker of a speaker manager. createFrame
 * reads the known speaker ids once into the list model, so speakers added later appear only in a
 * newly built frame. The buttons call the manager directly, and showCurrent rewrites the label
 * after each selection.
 */
package com.jalmevan.xcalibur.gui;

import com.jalmevan.xcalibur.jsapi.SpeakerManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.speech.recognition.SpeakerProfile;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Speaker control of a speaker manager: lists the known speakers (groups too) and the current
 * one; Select makes the chosen speaker current and Save saves the current speaker's profile.
 */
public class UserConfig
{
  private SpeakerManager speakerManager_;

  public UserConfig(SpeakerManager speakerManager)
  {
    speakerManager_ = speakerManager;
  }

  /** Builds a new frame; it is not made visible. */
  public JFrame createFrame()
  {
    JFrame frame = new JFrame("Speakers");
    DefaultListModel<String> ids = new DefaultListModel<String>();
    for (SpeakerProfile p : speakerManager_.listKnownSpeakers(true))
      ids.addElement(p.getId());
    final JList<String> list = new JList<String>(ids);
    final JLabel current = new JLabel();
    showCurrent(current);

    JButton select = new JButton("Select");
    select.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // With nothing selected this is null and the click only refreshes the label; otherwise the
        // id is looked up through getProfile before being made current.
        String id = list.getSelectedValue();
        if (id != null)
          speakerManager_.setCurrentSpeaker(speakerManager_.getProfile(id));
        showCurrent(current);
      }
    });
    JButton save = new JButton("Save");
    save.addActionListener(new ActionListener()
    {
      // Saves the current speaker, not the selected list entry, so a speaker must be made current
      // with Select first.
      public void actionPerformed(ActionEvent e)
        {speakerManager_.saveCurrentSpeakerProfile();}
    });

    JPanel buttons = new JPanel();
    buttons.add(select);
    buttons.add(save);
    frame.getContentPane().add(current, BorderLayout.NORTH);
    frame.getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
    frame.getContentPane().add(buttons, BorderLayout.SOUTH);
    frame.pack();
    return frame;
  }

  private void showCurrent(JLabel label)
  {
    SpeakerProfile p = speakerManager_.getCurrentSpeaker();
    // A null current speaker is shown as "(default)".
    label.setText("Current speaker: " + (p == null ? "(default)" : p.getId()));
  }
}
