// Stand-in for Brigadier's CommandDispatcher: literal commands, run from a command line for a source.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
	private final Map<String, LiteralArgumentBuilder<S>> raizes = new LinkedHashMap<>();

	public void register(LiteralArgumentBuilder<S> command) {
		raizes.put(command.getLiteral(), command);
	}

	/** Follows the words of the line through the literal nodes and runs the last node's command. */
	public int execute(String input, S source) throws CommandSyntaxException {
		String[] palavras = input.trim().split("\\s+");
		LiteralArgumentBuilder<S> no = raizes.get(palavras[0]);
		for (int i = 1; no != null && i < palavras.length; i++) {
			no = no.getChild(palavras[i]);
		}
		if (no == null || no.getCommand() == null) {
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		}
		return no.getCommand().run(new CommandContext<>(source));
	}
}
