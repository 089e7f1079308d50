/*
 * Runs the plugin end to end on the stubs' Bukkit. Each test starts a fresh server with Alex and
 * Steve joined, replays console lines through Bukkit.handle and compares what they printed. It
 * checks Steve's names and nametag team through disguise().
 */
package dev.dortaro.fullimpersonate;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Plays console lines on the stand-in server.
class FullImpersonateTest {

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Player steve;

    @BeforeEach
    void start() throws Exception {
        // Redirected before start so that the enable log line is captured; autoflush pushes each
        // println into the buffer.
        System.setOut(new PrintStream(output, true));
        Bukkit.start(getClass().getClassLoader());
        assertEquals("[INFO] FullImpersonate enabled!\n", run("join Alex", "join Steve"));
        steve = Bukkit.getPlayer("Steve");
    }

    // What the lines print, without colour codes.
    private String run(String... lines) {
        for (String line : lines) Bukkit.handle(line);
        // Drops each § and the character after it, e.g. §cUsage becomes Usage.
        String printed = output.toString().replaceAll("§.", "");
        output.reset();
        return printed;
    }

    // Steve's names and nametag team.
    private String disguise() {
        // The key is fi_ plus the first 12 characters of Steve's UUID string: 8 hex digits, a
        // hyphen and 3 more.
        Team team = Bukkit.getScoreboardManager().getMainScoreboard().getTeam("fi_" + steve.getUniqueId().toString().substring(0, 12));
        // Undisguised Steve reads Steve Steve Steve -, where the dash means no team; § codes stay,
        // since this output does not pass through run.
        return steve.getName() + " " + steve.getDisplayName() + " " + steve.getPlayerListName() + " " + (team == null ? "-" : team.getEntries());
    }

    @Test
    void impersonateTwiceThenUnimpersonate() {
        // The reply goes to Notch, so getName already returned the fake name when the confirmation
        // was sent.
        assertEquals("[to Notch] You are now impersonating Notch.\n", run("Steve: /impersonate Notch"));
        assertEquals("Notch §rNotch Notch [Notch]", disguise());
        run("Notch: /impersonate Jeb_");
        assertEquals("[to Steve] You are no longer impersonating anyone.\n", run("Jeb_: /unimpersonate"));
        assertEquals("Steve Steve Steve -", disguise());
        // Again before the first lookup returns.
        FullImpersonate.getInstance().getImpersonationManager().impersonate(steve, "Notch");
        run("Steve: /impersonate Notch", "Notch: /unimpersonate");
        assertEquals("Steve Steve Steve -", disguise());
    }

    @Test
    void refusedNameIsLoggedAndOnlyNamesChange() {
        assertEquals("[WARNING] Could not fetch profile for Mr.X: Invalid name Mr.X\n[to Steve] You are now impersonating Mr.X.\n",
                run("Steve: /impersonate Mr.X"));
        // The refused name leaves the profile, and so getName, as Steve, while the display name,
        // list name and team entry change.
        assertEquals("Steve §rMr.X Mr.X [Mr.X]", disguise());
    }

    @Test
    void commandsRefuseConsoleNoNameAndNoDisguise() {
        assertEquals("[to console] Only players can use this command.\n".repeat(2)
                + "[to Steve] Usage: /impersonate <name>\n[to Steve] You are not impersonating anyone.\n",
                run("console: /impersonate Notch", "console: /unimpersonate", "Steve: /impersonate", "Steve: /unimpersonate"));
    }

    @Test
    void impersonateInfo() {
        run("Steve: /impersonate Mr.X");
        assertEquals("[to Alex] --- Impersonation Info ---\n[to Alex] Real name: Steve\n[to Alex] Fake name: Mr.X\n"
                + "[to console] Console must specify a player.\n[to Alex] Player Bob is not online.\n"
                + "[to Alex] Alex is not impersonating anyone.\n", run("Alex: /impersonateinfo Steve",
                "console: /impersonateinfo", "Alex: /impersonateinfo Bob", "Alex: /impersonateinfo"));
    }

    @Test
    void deathAndChatShowTheFakeName() {
        run("Steve: /impersonate Mr.X");
        // Only death lines that name Steve are rewritten, and Alex's chat keeps the normal
        // renderer.
        assertEquals("Mr.X was slain by Alex\nAlex fell\n<Mr.X> hi\n<Alex> hi\n",
                run("die Steve Steve was slain by Alex", "die Steve Alex fell", "Steve: hi", "Alex: hi"));
    }

    @Test
    void quitShowsTheFakeNameAndUndoesTheDisguise() {
        run("Steve: /impersonate Mr.X");
        // The restore reply prints first: the listener restores while handling the event, before
        // the harness prints the quit text.
        assertEquals("[to Steve] You are no longer impersonating anyone.\nMr.X left the game\n", run("quit Steve"));
        assertEquals("Steve Steve Steve -", disguise());
    }

    @Test
    void disableRestores() {
        run("Steve: /impersonate Notch", "stop");
        assertEquals("Steve Steve Steve -", disguise());
    }
}
