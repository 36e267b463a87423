package sns.tools.menu.res
