/*
 * Runs the app as one JUnit test for manual use rather than for assertions, printing host.dump()
 * after launch and after every step. Each line of the steps file is trimmed and split on
 * whitespace into at most three words, so the third word keeps the rest of the line, spaces
 * included. Blank lines and lines starting with # are skipped. The first word picks an AppHost or
 * helper call, with optional indices defaulting to 0 and optional text to empty.
 */
package com.raltetix.mlive;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * README's start command: starts the backend stand-in, runs the app from SplashActivity and prints
 * each screen it reaches, then follows the steps file given by -Dsteps (one step a line; README lists them),
 * printing the screen after each step. -Dsession=<phone> starts with a saved session
 * of a user registered through the stand-in's API.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.print = true;
        // The session user is registered and saved before launch, so the run starts signed in.
        if (System.getProperty("session") != null) host.signedIn(System.getProperty("session"));
        host.launch();
        System.out.print(host.dump());
        String steps = System.getProperty("steps");
        // Without a steps file the run ends after the launch dump.
        if (steps == null || steps.isEmpty()) return;
        for (String line : Files.readAllLines(Paths.get(steps))) {
            String[] word = line.trim().split("\\s+", 3);
            if (word[0].isEmpty() || word[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            if (word[0].equals("tap")) host.tap(word[1], word.length > 2 ? Integer.parseInt(word[2]) : 0);
            else if (word[0].equals("type")) host.type(word[1], word.length > 2 ? word[2] : "");
            else if (word[0].equals("back")) host.back();
            else if (word[0].equals("wait")) host.run(Double.parseDouble(word[1]));
            else if (word[0].equals("push")) host.push(word[1], word.length > 2 ? word[2] : "");
            else if (word[0].equals("open-notification")) host.openNotification();
            else if (word[0].equals("location")) LocationHost.fix(host, Double.parseDouble(word[1]), Double.parseDouble(word[2]));
            else if (word[0].equals("swipe-left")) Swipe.left(host, word[1], word.length > 2 ? Integer.parseInt(word[2]) : 0);
            else if (word[0].equals("open-link")) host.openLink(word[1]);
            else if (word[0].equals("return-result")) host.returnResult(Integer.parseInt(word[1]));
            else if (word[0].equals("sms-arrives")) AccountHost.smsArrives(host);
            else if (word[0].equals("facebook-signs-in")) AccountHost.facebookSignsIn(host, word[1], word[2].split(" ")[0], word[2].split(" ")[1], word[2].split(" ").length > 2 ? word[2].split(" ")[2] : null);
            else if (word[0].equals("picks-image")) WalletHost.pickImage(host, word[1]);
            else if (word[0].equals("hold")) MediaHost.hold(host, word[1], Double.parseDouble(word[2]));
            else if (word[0].equals("device-video")) MediaHost.putVideo(host, Double.parseDouble(word[1]));
            else if (word[0].equals("pick-audio")) MediaHost.pickAudio(host, word[1], Double.parseDouble(word[2]));
            else if (word[0].equals("download-complete")) MediaHost.finishDownloads(host);
            else if (word[0].equals("run-services")) MediaHost.startServices(host);
            else throw new IllegalArgumentException("unknown step: " + line);
            System.out.print(host.dump());
        }
    }
}
